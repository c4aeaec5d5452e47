package com.lanretro.feature.callblocking.callblocker.util;

import android.content.Context;
import android.os.Build;

import com.lanretro.mobilesecurity.common.AppFeatureGate;

/**
 * Which permission groups call blocking needs on this device (written from the device entry):
 * runtime permissions exist from Android 6; the phone group is needed where calls can be blocked.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean needsPhonePermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppFeatureGate.isEnabled(context);
    }

    public static boolean needsContactsPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
