package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * The app advisor's stored flags, in the preference file "preference_advisor_app_store_analyzer"
 * (the keys program B's app security feature uses for the same flags).
 */
final class AdvisorPreferences {
    static final String PREFERENCE_NAME = "preference_advisor_app_store_analyzer";
    static final String KEY_SETTING_ENABLE = "key_app_store_analyzer_setting_enable";
    static final String KEY_SETUP_SUCCESS_BEFORE = "key_app_store_analyzer_setup_success_before";
    static final String KEY_UNSUPPORTED_GOOGLE_PLAY = "key_app_store_analyzer_unsupported_google_play";
    static final String KEY_ACCESSIBILITY_ENABLED = "key_app_store_analyzer_accessibility_enabled";

    private AdvisorPreferences() {
    }

    private static SharedPreferences get(@NonNull Context context, @NonNull String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static boolean getBoolean(@NonNull Context context, @NonNull String name, @NonNull String key) {
        return get(context, name).getBoolean(key, false);
    }

    static void putPreference(@NonNull Context context, @NonNull String name, @NonNull String key, Boolean value) {
        get(context, name).edit().putBoolean(key, value).apply();
    }

    /** Whether the Google Play setup has succeeded before. */
    static void putBoolean(@NonNull Context context, boolean value) {
        putPreference(context, PREFERENCE_NAME, KEY_SETUP_SUCCESS_BEFORE, value);
    }

    /** Whether the unsupported Google Play prompt has been shown. */
    static void putFlag(@NonNull Context context, boolean value) {
        setUnsupportedGooglePlayShown(context, value);
    }

    /** Whether auto scan of Google Play pages is on (the setting's switch). */
    static void putState(@NonNull Context context, boolean value) {
        putPreference(context, PREFERENCE_NAME, KEY_SETTING_ENABLE, value);
    }

    static boolean isAutoScanEnabled(@NonNull Context context) {
        return get(context, PREFERENCE_NAME).getBoolean(KEY_SETTING_ENABLE, true);
    }

    static void setUnsupportedGooglePlayShown(@NonNull Context context, boolean value) {
        putPreference(context, PREFERENCE_NAME, KEY_UNSUPPORTED_GOOGLE_PLAY, value);
    }

    static void setAccessibilityEnabled(@NonNull Context context, boolean value) {
        putPreference(context, PREFERENCE_NAME, KEY_ACCESSIBILITY_ENABLED, value);
    }
}
