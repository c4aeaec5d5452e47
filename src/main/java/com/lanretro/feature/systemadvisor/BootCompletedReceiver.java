/*
 * Starts a risk scan once the device finishes booting, but only if the advisor feature has been
 * created; any other broadcast action is ignored.
 */
package com.lanretro.feature.systemadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdvisorServices.ensureInitialized();
        if (!AdvisorServices.getFeature(context).isCreated()) {
            return;
        }
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            AdvisorServices.ensureInitialized();
            // No callback is passed, so this receiver does not react to the scan's outcome.
            AdvisorServices.getRiskRepository(context).scanRisks(null);
        }
    }
}
