package lib.shared.feature.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

/**
 * Reads a finished scan's outcome and the battery's level for app security's scan pings.
 */
public class Threats {

    /** The battery's level in percent, or -1 when the device does not tell. */
    public int getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /** A scan ended well when the scanner's status code is 0. */
    public boolean isScanSuccessful(Bundle info) {
        return info.getInt("threatScanner.intent.extra.param_scan_status_code", -1) == 0;
    }
}
