package com.lanretro.feature.searchtelemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanretro.mobilesecurity.analytics.Analytics;

import java.util.Map;

/**
 * Counts the searches made in browsers, by search site, and sends the counts to analytics when the
 * user leaves the browser. Shared by the feature's observers and its clear-all-data receiver.
 */
final class SearchTelemetryStore {
    private static final String PREFS = "search_telemetry";
    private static final String CATEGORY = "Search Telemetry";

    private final SharedPreferences mPrefs;
    private final Analytics mAnalytics;

    SearchTelemetryStore(@NonNull Context context, @NonNull Analytics analytics) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mAnalytics = analytics;
    }

    synchronized void addSearch(@NonNull String searchSite) {
        mPrefs.edit().putInt(searchSite, mPrefs.getInt(searchSite, 0) + 1).apply();
    }

    synchronized int getSearchCount(@NonNull String searchSite) {
        return mPrefs.getInt(searchSite, 0);
    }

    /** Sends each site's count as one event and starts counting again. */
    synchronized void report() {
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) {
                mAnalytics.sendEventWithLabel(Analytics.TrackerName.APP_TRACKER, CATEGORY, "Search",
                        entry.getKey(), (Integer) entry.getValue());
            }
        }
        clear();
    }

    synchronized void clear() {
        mPrefs.edit().clear().apply();
    }
}
