/*
 * Wraps one private SharedPreferences file, "smc_preference", behind a lazily created process-wide
 * instance. This file holds the device ID and the throttle modulus.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for managing application preferences
 */
public final class PreferenceStore {
    private static PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("smc_preference", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls create a single instance, and later contexts are
     * ignored.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }

        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        // commit writes synchronously and returns whether it succeeded.
        return preferences.edit().putString(key, value).commit();
    }
}
