/*
 * Wraps the private "beryllium_preference" SharedPreferences file, reading ints with a default of
 * 0 and writing only Long or Integer values.
 */
package com.lanretro.starmobile.beryllium;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link SharedPreferences} wrapper class
 *
 */
public final class PreferenceStore {

    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("beryllium_preference", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();

        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer){
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, including null, is rejected before anything is written.
            throw new IllegalArgumentException("Unsupported argument type:" + value);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
