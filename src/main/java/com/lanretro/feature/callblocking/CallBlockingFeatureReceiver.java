/*
 * Broadcast receiver bound to a CallBlockingFeature that reacts to two actions. Clearing all data
 * wipes the blocking data. A feature-config change refreshes the sync controller, if one is
 * present, and requests a UI refresh, but only when the feature reports a real config change.
 * Every other action is ignored.
 */
package com.lanretro.feature.callblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CallBlockingFeatureReceiver extends BroadcastReceiver {
    final CallBlockingFeature feature;

    CallBlockingFeatureReceiver(CallBlockingFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("psl.intent.action.CLEAR_ALL_DATA".equals(action)) {
            feature.clearAllBlockingData();
            return;
        }
        if (!"psl.intent.action.FEATURE_CONFIG_CHANGED".equals(action) || !feature.hasConfigChanged(intent)
                ) {
            return;
        }
        if(feature.mCallBlockingSyncSettingController !=null) {
            feature.mCallBlockingSyncSettingController.refresh();
        }
        feature.sendBroadcastForUIRefresh();
    }
}
