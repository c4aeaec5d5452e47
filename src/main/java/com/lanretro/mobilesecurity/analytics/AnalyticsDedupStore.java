package com.lanretro.mobilesecurity.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Remembers, per event (category, action and label), the last value sent and the time it was last
 * sent, so that repeated events can be left out.
 */
final class AnalyticsDedupStore {
    private static final String PREFERENCES = "analytics_dedup";

    private AnalyticsDedupStore() {
    }

    @Nullable
    static String getLastValue(@NonNull Context context, String category, String action,
                               @Nullable String label) {
        return prefs(context).getString("value:" + key(category, action, label), null);
    }

    static void saveValue(@NonNull Context context, String category, String action,
                          @Nullable String label, String value) {
        prefs(context).edit().putString("value:" + key(category, action, label), value).apply();
    }

    /**
     * True when the event was never sent or was last sent at least duration ms ago; the send time
     * is then recorded.
     */
    static boolean shouldSendEvent(@NonNull Context context, String category, String action,
                                   @Nullable String label, long duration) {
        String timeKey = "time:" + key(category, action, label);
        long now = System.currentTimeMillis();
        SharedPreferences prefs = prefs(context);
        if (prefs.contains(timeKey) && now - prefs.getLong(timeKey, 0) < duration) {
            return false;
        }
        prefs.edit().putLong(timeKey, now).apply();
        return true;
    }

    private static String key(String category, String action, @Nullable String label) {
        return category + "|" + action + "|" + (label == null ? "" : label);
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
