package com.lanretro.feature.callblocking.util;

import android.os.Build;

/**
 * What the earlier generation of call blocking (callblocker) can do on this device. Written from
 * its callers.
 */
public final class CallBlockingFeatureUtils {

    private CallBlockingFeatureUtils() {
    }

    /**
     * Whether SMS can be blocked as well as calls: an app other than the default SMS app can drop
     * an incoming SMS only before Android 4.4.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
