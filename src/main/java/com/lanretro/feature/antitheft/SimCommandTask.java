package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * The main screen's location row: with the location permissions held, it sends the user to turn
 * location on when it is off, and applies the SIM commands (the SIM now in the device is the valid
 * one). A stopped task does nothing more.
 */
final class SimCommandTask {
    private Activity activity;

    SimCommandTask(Activity activity) {
        this.activity = activity;
    }

    void start() {
        if (activity == null) {
            return;
        }
        if (!AntiTheftController.isLocationEnabled(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        AntiTheftServices.getInstance().getSimCommandService(activity).apply();
    }

    void stop() {
        activity = null;
    }
}
