/*
 * Reacts to trust-store and key-storage change broadcasts by starting a risk scan when the monitor
 * reports one is needed, then marking the change. Nothing happens unless the feature has been
 * created and the license status is 0.
 */
package com.lanretro.feature.systemadvisor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeyChainStorageChangedReceiver extends BroadcastReceiver {

    @SuppressLint("SwitchIntDef")
    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder("onReceive:").append(intent.getAction());

        AdvisorServices.ensureInitialized();
        if (!AdvisorServices.getFeature(context).isCreated()) {
            return;
        }

        AdvisorServices.ensureInitialized();
        if (AdvisorServices.getLicenseState(context).getStatus() != 0) {
            return;
        }

        // Both actions lead to the same work, and markChanged runs whether or not a scan was
        // started.
        if ("android.security.action.TRUST_STORE_CHANGED".equals(intent.getAction())
                || "android.security.STORAGE_CHANGED".equals(intent.getAction())) {
            if (SystemAdvisorMonitor.needsRescan(context)) {
                AdvisorServices.ensureInitialized();
                AdvisorServices.getRiskRepository(context)
                        .scanRisks(new KeyChainRiskCallback(this, context));
            }
            SystemAdvisorMonitor.markChanged(context);
        }
    }
}
