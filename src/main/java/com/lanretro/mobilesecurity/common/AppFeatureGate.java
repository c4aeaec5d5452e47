package com.lanretro.mobilesecurity.common;

import android.content.Context;

import com.lanretro.util.network.NetworkUtils;

/**
 * Checks that decide whether the app offers a feature or a step in the current situation.
 */
public final class AppFeatureGate {
    private AppFeatureGate() {
    }

    /**
     * @return whether the device is on a roaming network, where downloads ask the user first
     */
    public static boolean isRoaming(Context context) {
        return NetworkUtils.isRoaming(context);
    }
}
