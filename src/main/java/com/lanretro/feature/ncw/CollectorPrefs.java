package com.lanretro.feature.ncw;

import android.content.Context;

/**
 * The user's consent to threat data collection, kept as the NCW on/off choice the settings switch
 * shows (NcwPreferences). Written from its caller (NCWEulaFragment).
 */
final class CollectorPrefs {

    private final NcwPreferences prefs;

    CollectorPrefs(Context context) {
        prefs = new NcwPreferences(context);
    }

    void setCollectionAllowed(boolean allowed) {
        prefs.setMigratedState(allowed);
    }
}
