package com.lanretro.mobilesecurity.liveupdate;

import android.content.Context;

import com.lanretro.feature.flu.FluUtils;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * Installing the downloaded app update from outside the store: whether the device lets this app
 * install packages, and the update's APK, which the app update feature (feature.flu) keeps.
 */
final class UnknownSourcesHelper {

    private UnknownSourcesHelper() {
    }

    static boolean isUnknownSourcesEnabled(Context context) {
        return PermissionUtils.canInstallUnknownApps(context);
    }

    static boolean isNmsApkAvailable(Context context) {
        return FluUtils.hasPendingApk(context);
    }

    static void installNmsApk(Context context) {
        FluUtils.installApk(context);
    }
}
