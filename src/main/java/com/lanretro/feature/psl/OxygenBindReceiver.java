/*
 * Waits for the device-binding broadcast of an OXYGENBIND job and reports it as job success or
 * failure.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class OxygenBindReceiver extends BroadcastReceiver {
    final CloudConnectJob job;
    final JobResultListener callback;

    OxygenBindReceiver(CloudConnectJob cloudConnectJob, JobResultListener callback) {
        this.job = cloudConnectJob;
        this.callback = callback;
    }

    public final void onReceive(Context context, Intent intent) {
        ServiceLocator.getInstance();
        // Unregistering first means only one broadcast is handled; any action other than
        // DEVICE_GETS_BOUND, such as DEVICE_BOUND_FAIL, counts as failure.
        ServiceLocator.createLocalBroadcaster(context).unregisterReceiver(this);
        if ("oxygenclient.intent.action.DEVICE_GETS_BOUND".equals(intent.getAction())) {
            SymLogger.debug("CCRestJob", "OxygenBind job succeeded.");
            this.callback.onJobSucceeded(this.job);
            return;
        }
        SymLogger.debug("CCRestJob", "OxygenBind job failed.");
        this.callback.onJobFailed(this.job);
    }
}
