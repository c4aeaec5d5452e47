/*
 * Passes each TIME_SET intent, unchanged, to a new BackupOperationManager obtained through
 * BackupFeature2.getTaskController.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeChangeReceiver extends BroadcastReceiver {
    final BackupFeature2 manager;

    TimeChangeReceiver(BackupFeature2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BackupFeature2.getTaskController(context).sendSystemEvent(intent);
    }
}
