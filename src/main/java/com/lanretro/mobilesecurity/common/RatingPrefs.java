package com.lanretro.mobilesecurity.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate-the-app reminder's state: whether the user may still be asked, when the reminder was
 * last put off and whether one is due. Written from its caller (ui.g4.UserRateDialog).
 */
public final class RatingPrefs {
    private static final String PREFS = "rating_prefs";
    private static final String RATING_ENABLED = "rating_enabled";
    private static final String LAST_REMIND_TIME = "last_remind_time";
    private static final String REMIND_DUE = "remind_due";

    private RatingPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setRatingEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(RATING_ENABLED, enabled).apply();
    }

    public static void setLastRemindTime(Context context, long time) {
        prefs(context).edit().putLong(LAST_REMIND_TIME, time).apply();
    }

    public static void setRemindDue(Context context, boolean due) {
        prefs(context).edit().putBoolean(REMIND_DUE, due).apply();
    }
}
