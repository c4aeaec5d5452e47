/*
 * Decides a URL's reputation in a fixed order: skip-listed URLs count as safe, then the local
 * cache is tried, then the query rate limit, and last a network request made through
 * ReputationCache.createRequest. Every outcome, whether immediate or from the network callback,
 * reaches the listener through postResult on the main looper, so a listener never runs inside
 * lookup itself.
 */
package com.lanretro.feature.urlreputation;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.util.Locale;

class ReputationLookup {

    private static final String TAG = ReputationLookup.class.getSimpleName();

    private static final String ABOUT_BLANK_STRING = "about:blank";
    private static final String OPERA_BLANK_STRING = "opera:blank";
    private static final String SAFEWEB_RESULTS_PAGE_FOR_URL_X = "https://safeweb.example/report/";
    private static final String FILE_SCHEME = "file:///";

    ReputationLookup(@NonNull Context context) {
        cache = new ReputationCache(context);
        utils = new UrlUtils();
        // Bound to the main looper, so posted results run on the UI thread whichever thread called
        // postResult.
        handler = new Handler(Looper.getMainLooper());
    }

    private final Handler handler;
    final ReputationCache cache;

    private final UrlUtils utils;

    final void lookup(@NonNull String inputUrl, int timeoutInMilliseconds, @NonNull ResultListener resultListener) {
        // Throws IllegalStateException when called off the main thread.
        UrlUtils.assertMainThread();

        // The two blank pages must match exactly, case included; the report-page and file prefixes
        // are compared in lower case.
        if (TextUtils.isEmpty(inputUrl) || inputUrl.equals(ABOUT_BLANK_STRING) || inputUrl.equals(OPERA_BLANK_STRING)
                || inputUrl.toLowerCase(Locale.US).startsWith(SAFEWEB_RESULTS_PAGE_FOR_URL_X)
                || inputUrl.toLowerCase(Locale.US).startsWith(FILE_SCHEME)) {
            SymLogger.debug(TAG, "URL " + inputUrl + " does not need query");
            postResult(new ReputationResult(ReputationResult.SITE_SAFE, ReputationResult.REASON_URL_NO_NEED_TO_QUERY), resultListener);
            return;
        }

        final String url = utils.stripQuery(inputUrl);
        if (TextUtils.isEmpty(url.trim())) {
            SymLogger.debug(TAG, "After removeUrlParameters : url is empty");
            postResult(new ReputationResult(ReputationResult.SITE_SAFE, ReputationResult.REASON_URL_NO_NEED_TO_QUERY), resultListener);
            return;
        }

        final String cached = cache.getCachedReputation(url, new UrlUtils());
        // A cached response is returned only while unexpired, and its category tags decide safe or
        // unsafe with no request.
        if (cached != null) {
            SymLogger.debug(TAG, "Reputation found in local cache url: " + String.valueOf(url));

            // Processing cache response
            if (cache.containsBlacklistedCategory(cached)) {
                SymLogger.debug(TAG, "Blacklisted url is being accessed");
                postResult(new ReputationResult(ReputationResult.SITE_UNSAFE, ReputationResult.REASON_URL_FOUND_IN_LOCAL_CACHE), resultListener);
            } else {
                SymLogger.debug(TAG, "safe site is being browsed");
                postResult(new ReputationResult(ReputationResult.SITE_SAFE, ReputationResult.REASON_URL_FOUND_IN_LOCAL_CACHE), resultListener);
            }
            return;
        }

        // Counts this request toward the rate limit; true means the threshold was already reached,
        // so no request is made and the status stays unknown.
        if (cache.shouldQuery(System.currentTimeMillis())) {
            postResult(new ReputationResult(ReputationResult.SITE_UNKNOWN, ReputationResult.REASON_REACHED_QUERY_THRESHOLD), resultListener);
            return;
        }

        ReputationResult result = new ReputationResult(ReputationResult.SITE_UNKNOWN,
                ReputationResult.REASON_REQUESTED);
        // The result stays SITE_UNKNOWN until LookupResponseListener fills it in and posts it;
        // that listener also caches the response.
        cache.createRequest(url, userAgent, timeoutInMilliseconds, new LookupResponseListener(this, result, resultListener));
    }

    final void postResult(@NonNull final ReputationResult result, @NonNull final ResultListener listener) {
        handler.post(new ResultDispatcher(this, listener, result));
    }

    /**
     * Sent with each request, and includes the device's Android release.
     */
    static final String userAgent = "NMS/4.5.1.4373/Android/" + Build.VERSION.RELEASE;
}
