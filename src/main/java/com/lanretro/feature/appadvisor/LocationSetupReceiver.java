package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lanretro.symlog.SymLogger;

/**
 * Broadcast receiver class used to receive location setting status change.
 */
final class LocationSetupReceiver extends BroadcastReceiver {
    /**
     * Shares the helper's fields, clearing its receiver reference and reading its open timestamp.
     */
    final LocationSetupHelper helper;

    LocationSetupReceiver(LocationSetupHelper owner) {
        helper = owner;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        try {
            // One-shot: the first provider change unregisters the receiver, so later changes do
            // nothing.
            helper.activity.unregisterReceiver(helper.locationReceiver);
        } catch (IllegalArgumentException iae) {
            SymLogger.debug("LocationSetupHelper", "Location Change Receiver has already been unregistered");
        }
        helper.locationReceiver = null;

        // Bring the activity back only if the settings page was opened within the last minute
        if (SystemClock.uptimeMillis() - helper.settingsOpenTime <= 60000) {
            // Example: settings opened at 10000 ms uptime and a change at 70000 relaunches, since
            // 60000 is within the limit; 70001 does not.
            Intent relaunchActivities = new Intent(helper.activity, helper.activity.getClass());
            // CLEAR_TOP with SINGLE_TOP reuses the running instance on top instead of stacking a
            // new copy.
            relaunchActivities.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            helper.activity.startActivity(relaunchActivities);
        }
    }
}
