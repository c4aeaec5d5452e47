/*
 * Reacts to three local broadcasts for the backup bootstrap. A feature-config broadcast that
 * actually changes the config sets the feature up or tears it down according to the backup state.
 * It reuses the bootstrap's receiver fields, so each receiver is registered at most once and its
 * field is nulled after it is unregistered. A clear-all-data broadcast, or a login status of 2,
 * clears the backup data.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lanretro.feature.oxygenclient.OxygenClient;

final class FeatureConfigReceiver2 extends BroadcastReceiver {
    final BackupFeatureBootstrap manager;

    FeatureConfigReceiver2(BackupFeatureBootstrap manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(intent.getAction())) {
            BackupFactory.getInstance();
            // Broadcasts that leave the backup config unchanged are ignored.
            if (!BackupFactory.getBackupFeature(context).hasConfigChanged(intent)) {
                return;
            }

            // State 0 sets the feature up, states 1 and 2 tear it down, and any other value does
            // nothing.
            switch(BackupFeatureBootstrap.getBackupState(context)) {
                case 0:
                    // Notification channels exist only from API 26 onward.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        BackupFactory.getInstance();
                        BackupFactory.createNotifier(context).createNotificationChannel();
                    }

                    // Task registration and the enabled notice happen only while the Oxygen client
                    // is bound; otherwise OxygenEventReceiver does both when the bound broadcast
                    // arrives.
                    if (OxygenClient.getInstance().isBound()) {
                        if (this.manager.taskHandler == null) {
                            this.manager.taskHandler = new BackupTaskHandler(context);
                            this.manager.registerOxygenTasks();
                        }

                        BackupFeatureBootstrap.getTaskController(context).notifyBackupEnabled();
                    }

                    // Registered on the same local broadcast manager as in
                    // BackupFeatureBootstrap.init, so the teardown branch can unregister it there.
                    if (this.manager.oxygenReceiver == null) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("oxygenclient.intent.action.DEVICE_INIT_CAPACITY");
                        filter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
                        filter.addAction("oxygenclient.intent.action.DEVICE_GETS_UNBOUND");
                        filter.addAction("oxygenclient.intent.action.DEVICE_NAME_CHANGED");
                        this.manager.oxygenReceiver = this.manager.createOxygenReceiver();
                        this.manager.localBroadcastManager.registerReceiver(this.manager.oxygenReceiver, filter);
                    }

                    if (this.manager.notificationReceiver == null) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("backup.intent.action.CANCEL_NOTIFICATION");
                        this.manager.notificationReceiver = new BackupNotificationReceiver();
                        context.registerReceiver(this.manager.notificationReceiver, filter);
                    }

                    if (this.manager.timeSetReceiver == null) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.TIME_SET");
                        this.manager.timeSetReceiver = new TimeChangeRelayReceiver(this);
                        context.registerReceiver(this.manager.timeSetReceiver, filter);
                    }
                    break;
                case 1:
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        BackupFactory.getInstance();
                        BackupFactory.createNotifier(context).deleteNotificationChannel();
                    }

                    // Unregisters both task types and drops the handler, so a later enable creates
                    // a fresh one.
                    OxygenClient.getInstance().getComponents().unregisterTask("26157d94-c757-48cc-8c08-af916cc9a911");
                    OxygenClient.getInstance().getComponents().unregisterTask("fbd413f4-e3ad-4510-9bea-a82df1d1b44d");
                    this.manager.taskHandler = null;
                    // Each receiver is unregistered only if it is registered, and its field is
                    // cleared so that setup can register it again.
                    if (this.manager.timeSetReceiver != null) {
                        context.unregisterReceiver(this.manager.timeSetReceiver);
                        this.manager.timeSetReceiver = null;
                    }

                    if (this.manager.oxygenReceiver != null) {
                        this.manager.localBroadcastManager.unregisterReceiver(this.manager.oxygenReceiver);
                        this.manager.oxygenReceiver = null;
                    }

                    if (this.manager.notificationReceiver != null) {
                        context.unregisterReceiver(this.manager.notificationReceiver);
                        this.manager.notificationReceiver = null;
                    }

                    BackupFeatureBootstrap.getTaskController(context).requestServiceStart();
            }
        } else if ("psl.intent.action.CLEAR_ALL_DATA".equals(intent.getAction())) {
            BackupFeatureBootstrap.getTaskController(context).clearAllData();
        } else if ("psl.intent.action.LOGIN_STATUS_CHANGED".equals(intent.getAction()) && 2 == intent.getIntExtra("psl.intent.extra.LOGIN_STATUS", -1)) {
            BackupFeatureBootstrap.getTaskController(context).clearAllData();
        }

    }
}
