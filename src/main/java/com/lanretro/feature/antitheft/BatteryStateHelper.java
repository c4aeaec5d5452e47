package com.lanretro.feature.antitheft;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery's charge from the system's last battery broadcast.
 */
final class BatteryStateHelper {
    /** The level, in percent, at which the system warns of a low battery. */
    static final int LOW_BATTERY_PERCENT = 15;

    private final Context context;

    BatteryStateHelper(Context context) {
        this.context = context;
    }

    boolean isLowBattery() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return false;
        }
        return level * 100 / scale <= LOW_BATTERY_PERCENT;
    }
}
