package com.lanretro.feature.urlreputation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

/**
 * URL Reputation client class
 *
 * Checking URLs and adding to the white list must be done on the UI thread
 */
public final class UrlReputationClient {

    /**
     * Constructor
     * @param context Context
     */
    public UrlReputationClient(@NonNull Context context) {
        this(new ReputationLookup(context), new DomainWhitelist(context), new UrlUtils());
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private UrlReputationClient(@NonNull ReputationLookup lookup, DomainWhitelist whitelist, UrlUtils utils) {
        this.lookup = lookup;
        this.whitelist = whitelist;
        this.utils = utils;
    }

    private final DomainWhitelist whitelist;
    private final ReputationLookup lookup;
    private final UrlUtils utils;

    /**
     * Check given URL's reputation
     *
     * NOTE: Need call on UI thread
     *
     * @param url URL string to check
     * @param reputationCallback Callback to receive check result
     */
    public final void checkUrl(@NonNull String url, @NonNull final ReputationCallback reputationCallback) {
        // A non-positive timeout leaves the request on its default retry policy
        query(url, -1, reputationCallback);
    }

    /**
     * Check given URL's reputation with a 3000 ms timeout
     *
     * NOTE: Need call on UI thread
     *
     * @param url URL string to check
     * @param timeoutInMilliseconds Not used; the timeout is always 3000 ms
     * @param reputationCallback Callback to receive check result
     */
    public final void checkUrlWithTimeout(@NonNull String url, int timeoutInMilliseconds, @NonNull final ReputationCallback reputationCallback) {
        query(url, 3000, reputationCallback);
    }

    private void query(@NonNull final String url, final int timeout, @NonNull final ReputationCallback reputationCallback) {
        UrlUtils.assertMainThread();

        if (whitelist.isWhitelisted(url)) {
            reputationCallback.onResult(2);
        } else {
            lookup.lookup(url, timeout, new ReputationCallbackAdapter(this, reputationCallback));
        }
    }


    /**
     * Add a Domain to the white list
     *
     * @param url URL address
     */
    public final void addToWhitelist(@NonNull String url) {
        UrlUtils.assertMainThread();
        whitelist.addDomain(url, DEFAULT_LIFETIME_MILLIS);
    }

    /**
     * Remove all Domains that have been added to the white list
     */
    public final void clearWhitelist() {
        whitelist.clear();
    }

    private static final int DEFAULT_LIFETIME_MILLIS = 1800000;

}
