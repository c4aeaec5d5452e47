package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes that the device is shutting down, so that the SIM going absent on the way down is not
 * taken for a removed SIM.
 */
public class ATDeviceShuttingDownReceiver extends BroadcastReceiver {
    static volatile boolean isShuttingDown;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            isShuttingDown = true;
        }
    }
}
