/*
 * Cancels the backup notification through a new BackupNotifier when the cancel-notification action
 * arrives; any other action is ignored.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听通知事件
 */
public class BackupNotificationReceiver extends BroadcastReceiver {
    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("backup.intent.action.CANCEL_NOTIFICATION".equals(intent.getAction())) {
            new BackupNotifier(context).cancelNotification();
        }
    }
}
