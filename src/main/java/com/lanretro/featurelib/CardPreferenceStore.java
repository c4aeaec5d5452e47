package com.lanretro.featurelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Date;

/**
 * A preference store for cards.
 */
public final class CardPreferenceStore {
    private final SharedPreferences prefs;

    public CardPreferenceStore(@NonNull Context activity) {
        // Backed by the private "CardPreference" file that all instances share.
        prefs = activity.getSharedPreferences("CardPreference", Context.MODE_PRIVATE);
    }

    /**
     * Stores true for first launch when nothing is stored yet, false otherwise.
     */
    public final void markFirstLaunch() {
        // The first call stores true. Every later call finds the key and stores false, so only the
        // first launch reads as first.
        final boolean value = !prefs.contains("first_launch");
        prefs.edit().putBoolean("first_launch", value).apply();
    }

    public final boolean isFirstLaunch() {
        // True while nothing has been stored yet.
        return prefs.getBoolean("first_launch", true);
    }

    /**
     * User simply calls record method with your key when certain action is done, and calls
     * hasTimestamp(key) to determine whether it is done or not.
     *
     * @param key event you want to record as timestamp
     */
    public final void recordTimestamp(@NonNull String key) {
        // Wall-clock milliseconds, never 0 in practice, so hasTimestamp() reads it as set.
        final long value = new java.util.Date().getTime();
        prefs.edit().putLong(key, value).apply();
    }

    public final void clearTimestamp(@NonNull String key) {
        // Stores 0 rather than removing the key. 0 is the "not recorded" value.
        prefs.edit().putLong(key, 0).apply();
    }

    public final boolean hasTimestamp(@NonNull String key) {
        return prefs.getLong(key, 0) != 0;
    }
}
