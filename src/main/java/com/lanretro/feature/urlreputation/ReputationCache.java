/*
 * Caches reputation responses in a process-wide LRU map and answers lookups with the most specific
 * cached path or host suffix. parseAndCache takes the site key and lifetime from a response's XML.
 * getCachedReputation walks the normalized URL's path prefixes and then its domain suffixes to
 * find an unexpired entry. Instances add a rate limit kept in shared preferences (last request
 * time, counter, period, threshold) and a category test that marks a response as blacklisted.
 */
package com.lanretro.feature.urlreputation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.lanretro.symlog.SymLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ReputationCache {

    private static final String TAG = ReputationCache.class.getSimpleName();

    private static final int CACHE_SIZE = 256;

    private static final String WRS_LAST_REQUEST_TIMESTAMP = "WrsLastRequestTimeStamp";
    private static final String WRS_PERIOD_KEY = "WrsPeriod";
    private static final long WRS_DEFAULT_PERIOD = 3600000L;
    private static final String WRS_THRESHOLD_KEY = "WrsThreshold";
    private static final int WRS_DEFAULT_THRESHOLD = 3600;
    private static final String WRS_COUNTER = "WrsCounter";
    private static final String WRS_CATEGORIES_KEY = "WrsCategories";
    private static final String[] BLACK_LISTED_CATEGORIES = {"PHISH", "BREXP", "VIRUS", "SRISK"};

    @VisibleForTesting
    static final LruCache<String, CacheEntry> cache = new LruCache<>(CACHE_SIZE);

    private Context context;
    private SharedPreferences prefs;

    ReputationCache(@NonNull Context context) {
        this.context = context;
        this.prefs = new UrlUtils().getPreferences(this.context);
    }

    static boolean parseAndCache(@NonNull String response) {

        if (TextUtils.isEmpty(response)) {
            return false;
        }

        try {
            Document doc = new UrlUtils().parseXml(response);
            if (doc == null) {
                return false;
            }
            NodeList nodeListSite = doc.getElementsByTagName("site");
            NodeList nodeListSymantec = doc.getElementsByTagName("symantec");
            if (null == nodeListSite || null == nodeListSymantec ||
                nodeListSite.getLength() == 0 || nodeListSymantec.getLength() == 0) {
                return false;
            }

            Element elementSite = (Element) nodeListSite.item(0);
            Element elementSymantec = (Element) nodeListSymantec.item(0);
            if (null == elementSite || null == elementSymantec) {
                return false;
            }

            String url;
            final long timeout;
            boolean isCommon = false;
            // Processing personal response for a site
            url = elementSite.getAttribute("nc");
            // getAttribute returns "" for a missing attribute, so without "nc" the id branch runs
            // and its entry is marked byId. The lifetime comes from cacheN or cacheP, in seconds.
            if (!TextUtils.isEmpty(url)) {
                timeout = Long.parseLong(elementSymantec.getAttribute("cacheN"));
            } else {
                url = elementSite.getAttribute("id");
                // An absent or non-numeric attribute makes parseLong throw; the catch below turns
                // that into false, with nothing cached.
                timeout = Long.parseLong(elementSymantec.getAttribute("cacheP"));
                isCommon = true;
            }

            if (!TextUtils.isEmpty(url) && timeout > 0) {
                // Seconds are converted to milliseconds on the boot clock: cacheP="600" expires
                // 600,000 ms from now, and wall-clock changes do not affect it.
                final long expiration = SystemClock.elapsedRealtime() + timeout * 1000;
                final CacheEntry entry = new CacheEntry(response, expiration, isCommon);
                cache.put(url, entry);
                SymLogger.debug(TAG, "Response added to reputation cache");
                return true;
            }
        } catch (NumberFormatException e) {
            SymLogger.error(TAG, "NumberFormatException: " + e.getMessage());
        }

        return false;
    }

    @VisibleForTesting
    final boolean shouldQuery(final long time) {
        boolean result = false;
        // With no stored timestamp the gap is the whole time value, so with the default period of
        // 3,600,000 ms the first call starts a new period.
        final long timeSinceLast = time - prefs.getLong(WRS_LAST_REQUEST_TIMESTAMP, 0);
        final long periodInMillis = prefs.getLong(WRS_PERIOD_KEY, WRS_DEFAULT_PERIOD);;
        // The gap is measured from the previous call, because the timestamp is rewritten on every
        // call, so the counter resets only after a quiet stretch longer than the period.
        if (timeSinceLast > periodInMillis) {
            SymLogger.debug(TAG, "Query Period has elapsed, Reset counter");
            setCounter(1);
        } else {
            int queries = getCounter();

            // True means the limit is hit. With the default threshold of 3600, once the counter
            // reaches 3600, each later call within the period returns true, and the counter still
            // increments.
            if (queries >= prefs.getInt(WRS_THRESHOLD_KEY, WRS_DEFAULT_THRESHOLD)) {
                SymLogger.debug(TAG, "Query Threshold Reached");
                result = true;
            } else {
                SymLogger.debug(TAG, "Query Threshold not Reached");
            }
            setCounter(getCounter() + 1);
        }

        prefs.edit().putLong(WRS_LAST_REQUEST_TIMESTAMP, time).apply();

        SymLogger.debug(TAG, "Query Counter =" + getCounter());

        return result;
    }

    private int getCounter() {
        return prefs.getInt(WRS_COUNTER, 0);
    }

    private void setCounter(int newCounter) {
        prefs.edit().putInt(WRS_COUNTER, newCounter).apply();
    }

    final boolean containsBlacklistedCategory(@NonNull String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        final String rawCategoryList = prefs.getString(WRS_CATEGORIES_KEY, null);
        Set<String> blackListedCategories;
        if (!TextUtils.isEmpty(rawCategoryList)) {
            // Only the whole stored string is trimmed, so "PHISH, VIRUS" yields " VIRUS" with a
            // leading space.
            blackListedCategories = new HashSet<>(Arrays.asList(rawCategoryList.trim().split(",")));
        } else {
            // default list
            blackListedCategories = new HashSet<>(Arrays.asList(BLACK_LISTED_CATEGORIES));
        }

        for (String category : blackListedCategories) {
            // A plain substring test on the raw XML: category PHISH matches the text "<PHISH cnt="
            // anywhere in the response.
            if (value.contains('<' + category + " cnt=")) {
                return true;
            }
        }

        return false;
    }

    @VisibleForTesting
    static String getCachedReputation(@NonNull String url, @NonNull UrlUtils utils) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The normalized form is host plus path, e.g. "example.com/a/b", and when not empty it
        // contains '/', which the substring call below depends on.
        final String normalized = utils.normalizeUrl(url);

        if (TextUtils.isEmpty(normalized)) {
            return null;
        }

        CacheEntry entry = cache.get(normalized);

        String result;
        if (entry != null) {
            // An exact id-keyed hit wins outright, even when it has expired and so returns null;
            // an exact hit that is not by id is kept as a last resort.
            if (entry.isById()) {
                return entry.getValue(utils);
            }
        }

        // Assume that the longest matching pattern goes from right to left URL string.
        final CacheEntry byId = findEntry(normalized, '/', true);

        // The backward walk drops path segments from the right: "a.com/x/y" tries "a.com/x" and
        // then "a.com".
        if (byId != null) {
            if (byId.isById()) {
                return byId.getValue(utils);
            } else {
                // otherwise we run into the chance that we return null below when matching domain string entries
                entry = byId;
            }
        }

        final String domain = normalized.substring(0, normalized.indexOf('/'));
        final CacheEntry byDomain = findEntry(domain, '.', false);

        if (byDomain != null) {
            return byDomain.getValue(utils);
        }

        // Reached only when no domain suffix matched; a path or exact entry that is not by id is
        // then used if it has not expired.
        if (entry != null) {
            result = entry.getValue(utils);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    @Nullable
    private static CacheEntry findEntry(@NonNull String url, int token, boolean backwards) {
        String pattern = url;
        CacheEntry result = null;

        int index;
        if (backwards) {
            index = pattern.lastIndexOf(token);
        } else {
            index = pattern.indexOf(token);
        }

        while (-1 != index) {
            if (backwards) {
                pattern = pattern.substring(0, index);
            } else {
                pattern = pattern.substring(index + 1, pattern.length());
            }

            CacheEntry entry = cache.get(pattern);
            if (entry != null) {
                if (entry.isById()) {
                    return entry;
                }

                result = entry;
            }

            if (backwards) {
                index = pattern.lastIndexOf(token);
            } else {
                index = pattern.indexOf(token);
            }
        }

        if (result != null) {
            return result;
        }

        return null;
    }

    protected final com.lanretro.webreputation.WebReputationClient createRequest(@NonNull String url, @NonNull String userAgent, int timeout,
                                                  @NonNull com.lanretro.webreputation.ReputationCallback callback) {
        if (timeout > 0) {
            // Volley retry policy: the given timeout per attempt, zero retries, and a backoff
            // multiplier of 1.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1);
            return new com.lanretro.webreputation.WebReputationClient(context, url, userAgent, policy, callback);
        }

        // A non-positive timeout uses the client's other constructor, which takes no explicit
        // policy.
        return new com.lanretro.webreputation.WebReputationClient(context, url, userAgent, callback);
    }
}
