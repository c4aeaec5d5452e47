/*
 * Receiver tied to the data sync settings fragment; it asks the fragment to refresh its state when
 * the UPDATE_SYNC_SETTING action arrives.
 */
package com.lanretro.feature.callblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SyncSettingUpdateReceiver extends BroadcastReceiver {
    final CallBlockingDataSyncSettingFragment fragment;

    SyncSettingUpdateReceiver(CallBlockingDataSyncSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action returns here, so the fragment is not refreshed.
        if (!"com.lanretro.feature.callblocking.intent.action.UPDATE_SYNC_SETTING".equals(action)) {
            return;
        }
        fragment.refreshState();
    }
}
