/*
 * Turns a trust migration broadcast into a background risk comparison. When the feature is
 * enabled, it reads the migrated threat ids from the info bundle and looks up each id's paired
 * value. It then starts an UpgradeRiskTask on the resulting map and keeps the task on the feature.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.lanretro.featurelib.App;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Map;

final class TrustMigratedReceiver extends BroadcastReceiver {
    final AppAdvisorFeature feature;

    TrustMigratedReceiver(AppAdvisorFeature outer) {
        this.feature = outer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.feature.isEnabled()) {
            Bundle info = intent.getBundleExtra("threatScanner.intent.extra.trust.info");
            if (info == null) {
                SymLogger.debug("AppAdvisorFeature", "TrustMigratedReceiver.onReceive(): bundleExtra is null.");
                return;
            }
            ArrayList<Integer> threatIds = info.getIntegerArrayList("threatScanner.intent.extra.trust_migrate.threat_ids");
            if (threatIds == null || threatIds.isEmpty()) {
                SymLogger.debug("AppAdvisorFeature", "no app's trusted flag been migrated.");
                return;
            }
            Map<Integer, Integer> migratedThreats = new ArrayMap<>();
            for (Integer threatId : threatIds) {
                // Each paired value is stored under the id's decimal text, so id 42 is stored
                // under "42"; -1 is the default for a missing key, so such ids are skipped.
                int hash = info.getInt(String.valueOf(threatId), -1);
                if (hash != -1) {
                    migratedThreats.put(threatId, Integer.valueOf(hash));
                }
            }
            // When no id has a paired value, it ends the same way as an empty id list.
            if (migratedThreats.isEmpty()) {
                SymLogger.debug("AppAdvisorFeature", "no app's trusted flag been migrated.");
                return;
            }
            Void[] voidArr = new Void[0];
            // The task gets the AppAdvisorFeature registered with App for this context.
            this.feature.mTrustMigratedTask = new UpgradeRiskTask(migratedThreats, App.fromContext(this.feature.mContext).getFeature(AppAdvisorFeature.class));
            // The new task reference replaces any previous one kept on the feature.
            this.feature.mTrustMigratedTask.execute(voidArr);
        }
    }
}
