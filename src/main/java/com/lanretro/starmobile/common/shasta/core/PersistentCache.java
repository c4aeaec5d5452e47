package com.lanretro.starmobile.common.shasta.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of the query client that survives restarts.
 */
public final class PersistentCache {
    private final SharedPreferences preferences;

    public PersistentCache(Context context) {
        preferences = context.getSharedPreferences("shasta_cache", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stores an Integer or a String; other types are stored as their string form.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
