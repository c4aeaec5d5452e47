/*
 * Passes each time-set broadcast unchanged to a new BackupOperationManager through
 * sendSystemEvent.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeChangeReceiver extends BroadcastReceiver {
    final BackupFeatureBootstrap manager;

    TimeChangeReceiver(BackupFeatureBootstrap manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BackupFeatureBootstrap.getTaskController(context).sendSystemEvent(intent);
    }
}
