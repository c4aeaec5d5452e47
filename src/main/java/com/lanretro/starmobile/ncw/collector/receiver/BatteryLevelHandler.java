/*
 * Turns battery level broadcasts into collector commands by comparing the level and charging state
 * from BatteryMonitor with a base level and state kept in CollectorSettings. A change in charging
 * state broadcasts POWER_CONNECT or POWER_DISCONNECT. A drop of at least the configured down units
 * while discharging broadcasts POWER_CHANGE. Each command goes out as a COLLECT_DATA broadcast
 * with a cmd extra, and onReceive returns false on every path.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.Constants;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.device.BatteryMonitor;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Look up current battery level, compare to the base level
 * to check if battery is down enough to generate a POWER_CHANGE command.
 */
public final class BatteryLevelHandler extends ActionFilterInterceptor implements Constants {
    private static String[] actions = {
            "com.lanretro.starmobile.ncw.collector.intent.action.BATTERY_LEVEL"
    };
    
    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        long batteryLevel = BatteryMonitor.getInstance().getBatteryLevel();
        boolean charging = BatteryMonitor.getInstance().isCharging();

        String status = intent.getStringExtra("status");
        // An init status replaces the base outright and sets both downgrade times to -1, so
        // earlier drain tracking is dropped before the next comparison.
        if (status != null && status.equals("init")) { // smrsd init, re-init base battery level
            CollectorUtils.logWarning("New smrsd init base battery level as " + batteryLevel + ", is charging? " + charging);
            CollectorSettings.setBatteryBaseLevel(batteryLevel);
            CollectorSettings.setBatteryChargingState(charging);
            CollectorSettings.setBatteryLastDowngradeUpTime(-1L);
            CollectorSettings.setBatteryLastDowngradeRealTime(-1L);
            return false;
        }

        long baseLevel = CollectorSettings.getBatteryBaseLevel();
        boolean baseCharging = CollectorSettings.getBatteryChargingState();
        CollectorUtils.logWarning("Battery status base: (" + baseLevel + ", " + baseCharging + "), now: (" + batteryLevel + ", " + charging + ")");

        // A negative stored base means none has been recorded yet; this call only records the
        // current level and state, so no command can fire until the next broadcast.
        if (baseLevel < 0) { // not init, init base battery level
            CollectorUtils.logWarning("Init base battery level as " + String.valueOf(batteryLevel));
            CollectorSettings.setBatteryBaseLevel(batteryLevel);
            CollectorSettings.setBatteryChargingState(charging);
            return false;
        }

        // When plugging in, the base level is kept, and the drain check below is skipped because
        // charging is true. When unplugging, the base is reset to the current level, so draining
        // is measured from the moment of disconnect.
        if (baseCharging != charging) {
            CollectorSettings.setBatteryChargingState(charging);
            String cmd;
            if (!charging) { // generate power disconnect command for discharging
                CollectorSettings.setBatteryBaseLevel(batteryLevel);
                baseLevel = batteryLevel;
                CollectorUtils.logWarning("Gen command POWER_DISCONNECTTED, reset base battery level to " + String.valueOf(batteryLevel));
                cmd = "POWER_DISCONNECT";
            } else { // generate power_connected event
                CollectorUtils.logWarning("Gen command POWER_CONNECTED");
                cmd = "POWER_CONNECT";
            }
            sendCommand(cmd);
        }

        // check discharging
        boolean need_gen_power_cmd = !charging && (baseLevel - batteryLevel >= (CollectorSettings.getBatteryDownUnits()));
        // Example with 5 down units: base 80 and now 74 while discharging gives 80 - 74 = 6, which
        // is at least 5, so POWER_CHANGE is sent and 74 becomes the base; the next one needs 69 or
        // lower.
        if (need_gen_power_cmd) {
            CollectorSettings.setBatteryBaseLevel(batteryLevel);
            CollectorUtils.logErrorWithTag("Smrs:ncw", "battery drained, reset base battery level to " + String.valueOf(batteryLevel));
            sendCommand("POWER_CHANGE");
        }
        return false;
    }

    /**
     * Sends through the CollectorManager context rather than the context passed to onReceive.
     */
    private static void sendCommand(String cmd) {
        Intent cmdIntent = new Intent("com.lanretro.starmobile.ncw.collector.COLLECT_DATA");
        cmdIntent.putExtra("cmd", cmd);
        CollectorManager.getContext().sendBroadcast(cmdIntent);
    }

    @Override
    protected String[] getActions() {
        return actions;
    }

}
