/*
 * Forwards backup operation broadcasts to the manager's listener, or queues them in pendingIntents
 * while the manager is suspended. It unregisters the manager once the listener reference is null
 * or its listener has been collected, so later broadcasts stop arriving.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for backup operation related events.
 */
final class OperationReceiver extends BroadcastReceiver {

    final BackupOperationManager manager;

    /**
     * Constructor.
     */
    OperationReceiver(BackupOperationManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (manager.listener == null) {
            manager.unregister();
            return;
        }

        BackupTaskListener l = manager.listener.get();

        if (l != null) {

            if (!manager.suspended) {
                BackupOperationManager.dispatchIntent(l, intent);
            } else {
                manager.pendingIntents.addLast(intent);
            }

        } else {
            manager.unregister();
        }
    }
}
