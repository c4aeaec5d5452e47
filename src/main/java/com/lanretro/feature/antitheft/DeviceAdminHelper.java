package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.Context;

/**
 * Whether the app is a device administrator (AntiTheftDeviceAdminReceiver), and the system's
 * request to make it one.
 */
final class DeviceAdminHelper {
    private final Context context;

    DeviceAdminHelper(Context context) {
        this.context = context;
    }

    boolean isActive() {
        return AntiTheftServices.getProvider().getDeviceAdmin(context).isEnabled();
    }

    void requestActivation(Activity activity) {
        new ActivationFlow(activity).requestDeviceAdmin(activity);
    }
}
