/*
 * Passes each TIME_SET intent, unchanged, to a BackupOperationManager it builds itself; the
 * config-change path registers it in place of TimeChangeReceiver.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeChangeRelayReceiver extends BroadcastReceiver {
    final FeatureConfigReceiver2 parentReceiver;

    TimeChangeRelayReceiver(FeatureConfigReceiver2 relay) {
        this.parentReceiver = relay;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BackupOperationManager taskController = new BackupOperationManager(context);
        taskController.sendSystemEvent(intent);
    }
}
