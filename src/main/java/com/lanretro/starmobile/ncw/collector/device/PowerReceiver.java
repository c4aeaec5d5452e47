/*
 * A singleton broadcast listener for power connect and disconnect intents. Each of these intents
 * updates the stored charging state and is forwarded as a COLLECT_DATA broadcast with a "cmd"
 * extra. On disconnect, the current battery level also becomes the new base level.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.Constants;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

public final class PowerReceiver extends BroadcastListener implements Constants {
    protected /* singleton */ PowerReceiver() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PowerReceiver getInstance() {
        if (instance == null) {
            instance = new PowerReceiver();
        }
        return instance;
    }

    @Override
    protected final String[] getActions() {
        return new String[] {
            Intent.ACTION_POWER_CONNECTED,
            Intent.ACTION_POWER_DISCONNECTED,
        };
    }

    @Override
    public final void onIntent(Intent intent) {
        CollectorUtils.logDebug("power observer gets " + intent.getAction());
        // The intent is built before the action check but is sent only when one of the two power
        // actions matched.
        Intent toCollector = new Intent("com.lanretro.starmobile.ncw.collector.COLLECT_DATA");
        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            toCollector.putExtra("cmd", "POWER_CONNECT");
            CollectorSettings.setBatteryChargingState(true);
        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
            toCollector.putExtra("cmd","POWER_DISCONNECT");
            CollectorSettings.setBatteryChargingState(false);

            // The base level is read from BatteryMonitor at the moment the disconnect intent is
            // handled.
            int base = BatteryMonitor.getInstance().getBatteryLevel();
            CollectorSettings.setBatteryBaseLevel(base);//reset base battery level when disconnect power.
            CollectorSettings.setBatteryChargingState(false);
            CollectorUtils.logDebug("power disconnected, reset base battery level to "+base);
        } else {
            return;
        }
        CollectorManager.getContext().sendBroadcast(toCollector);
    }
    private static PowerReceiver instance = null;
}
