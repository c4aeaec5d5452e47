package com.lanretro.starmobile.common.shasta.token;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores values in the shasta shared preferences.
 *
 */
public final class TokenStore {
    private SharedPreferences preferences;

    /**
     * The file is private to the app and shared by every TokenStore.
     */
    public TokenStore(Context context) {
        preferences = context.getSharedPreferences("shasta_preference", Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields the default argument.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * A missing key yields the default argument.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Only Boolean, Long, Integer and String are accepted; anything else, including null, throws.
     * apply() writes asynchronously.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new IllegalArgumentException("Unsupported argument type:" + value);
        }
        editor.apply();
    }
}
