/*
 * Keeps a map from bare domain to ExpiringEntry, loaded from shared preferences as JSON in the
 * constructor. isWhitelisted and addDomain reduce a URL to a key by the same route:
 * UrlUtils.normalizeUrl, then stripWwwPrefix, then UrlUtils.extractDomain. Both end with refresh,
 * which drops expired entries and then saves, so the stored JSON holds only entries valid at that
 * moment; clear empties the map and saves that.
 */
package com.lanretro.feature.urlreputation;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DomainWhitelist {

    public static final String TAG = DomainWhitelist.class.getSimpleName();

    private static final String DOMAIN_WHITE_LIST_KEY = "domain.white.list";

    private static final int DEFAULT_LIFETIME_MINUTES = 30;
    private static final int MILLIS_PER_MINUTE = 60000;

    public final Context context;
    public final Map<String, ExpiringEntry> whiteList = new HashMap<>();

    private final UrlUtils utils;

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    private DomainWhitelist(@NonNull Context context, @NonNull UrlUtils utils) {
        this.context = context;
        this.utils = utils;

        SymLogger.debug(TAG, "Reading domain white list from shared preference.");
        final SharedPreferences preferences = utils.getPreferences(this.context);
        final String json = preferences.getString(DOMAIN_WHITE_LIST_KEY, null);
        // A missing key yields null and an empty string is skipped too, leaving the map empty;
        // loaded entries keep their stored expiry and are pruned on the next refresh.
        if (!TextUtils.isEmpty(json)) {
            final Map<String, ExpiringEntry> result =
                    new Gson().fromJson(json, new WhitelistLoadType(this).getType());
            whiteList.putAll(result);
        }
        SymLogger.debug(TAG, "Reading finished!");
    }

    public DomainWhitelist(@NonNull Context context) {
        this(context, new UrlUtils());
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected final boolean isWhitelisted(final String url) {
        SymLogger.debug(TAG, "Start checking URL: " + String.valueOf(url));

        final String normalized = utils.normalizeUrl(url);
        final String domain = utils.extractDomain(stripWwwPrefix(normalized));
        // Unparseable input gives an empty domain and returns false before refresh runs.
        if (TextUtils.isEmpty(domain)) {
            return false;
        }

        boolean result = false;
        final ExpiringEntry entry = whiteList.get(domain);

        SymLogger.debug(TAG, "Checking domain: " + String.valueOf(domain));
        if (null == entry) {
            SymLogger.debug(TAG, "Domain NOT in white list.");
        } else {
            result = entry.isValid();
            SymLogger.debug(TAG, "Domain IN white list, valid: " + String.valueOf(result));
        }
        SymLogger.debug(TAG, "Checking finished!");

        // Runs on a hit or a miss, so each lookup also prunes and persists the map.
        refresh();

        return result;
    }

    final void addDomain(@NonNull final String url, final long exp) {
        SymLogger.debug(TAG, "Start adding URL: " + String.valueOf(url));

        final String normalized = utils.normalizeUrl(url);
        final String domain = utils.extractDomain(stripWwwPrefix(normalized));

        SymLogger.debug(TAG, "Adding domain: " + String.valueOf(domain));

        if (!TextUtils.isEmpty(domain)) {
            // Lifetime is 30 * 60000 = 1,800,000 ms; adding a domain again replaces its entry and
            // restarts that half hour.
            final ExpiringEntry entry = new ExpiringEntry(DEFAULT_LIFETIME_MINUTES * MILLIS_PER_MINUTE);
            whiteList.put(domain, entry);
        }

        SymLogger.debug(TAG, "Adding finished!");

        // Saves even when the URL gave no domain.
        refresh();
    }

    final void refresh() {
        // Pruning first keeps expired entries out of the saved JSON.
        removeExpired();
        save();
    }

    private void removeExpired() {
        SymLogger.debug(TAG, "Start cleaning up white list...");

        final Iterator<Map.Entry<String, ExpiringEntry>> entryIt = whiteList.entrySet().iterator();
        while (entryIt.hasNext()) {
            final Map.Entry<String, ExpiringEntry> entry = entryIt.next();

            // Iterator.remove lets entries be dropped mid-iteration without a
            // ConcurrentModificationException.
            if (!entry.getValue().isValid()) {
                entryIt.remove();
            }
        }

        SymLogger.debug(TAG, "Cleaning up finished!");
    }

    private void save() {
        SymLogger.debug(TAG, "Saving domain white list to shared preference.");

        final Gson gson = new Gson();
        final String json = gson.toJson(whiteList, new WhitelistSaveType(this).getType());
        final SharedPreferences preferences = utils.getPreferences(this.context);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(DOMAIN_WHITE_LIST_KEY, json).apply();

        SymLogger.debug(TAG, "Saving finished!");
    }

    final void clear() {
        SymLogger.debug(TAG, "Clearing up white list...");
        whiteList.clear();
        save();
    }

    private static String stripWwwPrefix(@NonNull String url) {
        String domain = url;
        if (url.startsWith("www.")) {
            domain = domain.substring(4);
        }
        return domain;
    }
}
