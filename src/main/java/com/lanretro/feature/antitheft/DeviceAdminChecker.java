package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.Context;

/**
 * Asks the user to make the app a device administrator when it is not one yet.
 */
final class DeviceAdminChecker {
    private final Context context;

    DeviceAdminChecker(Context context) {
        this.context = context;
    }

    static boolean isDeviceAdminActive(Context context) {
        return AntiTheftServices.getProvider().getDeviceAdmin(context).isEnabled();
    }

    /**
     * Opens the system's request for device admin unless it is already on; true if it opened.
     */
    boolean checkAndRequest(Activity activity) {
        if (AntiTheftServices.getProvider().getDeviceAdmin(context).isEnabled()) {
            return false;
        }
        new ActivationFlow(context).requestDeviceAdmin(activity);
        return true;
    }
}
