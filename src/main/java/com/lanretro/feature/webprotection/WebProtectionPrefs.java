package com.lanretro.feature.webprotection;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

/**
 * SharedPreferences wrapper for the web protection feature, used to store information for
 * internal state management.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class WebProtectionPrefs {

    private final SharedPreferences prefs;

    WebProtectionPrefs(@NonNull Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("anti_phishing_pref", Context.MODE_PRIVATE);
    }

    /**
     * Checks if user manually switched protection
     *
     * @return <code>true</code> if the user has switched protection, <code>false</code> otherwise
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected final boolean isUserSetProtection() {
        return this.prefs.getBoolean("user_set_webprotection", true);
    }

    /**
     * Tracks user or default state of protection
     */
    final void setUserSetProtection(boolean userSet) {
        // apply() writes asynchronously, so a read right away still sees the new value in memory.
        this.prefs.edit().putBoolean("user_set_webprotection", userSet).apply();
    }

    /**
     * Tracks switchable state of protection
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected final boolean isProtectionSwitchable() {
        return this.prefs.getBoolean("protection_switchable", true);
    }

    /**
     * Clears all preferences.
     */
    final void clearPreferences() {
        this.prefs.edit().clear().apply();
    }
}
