/*
 * Sets up the backup feature once per process. init builds a single instance and subscribes it to
 * feature-config, clear-data and login broadcasts. When the backup state is 0 it also reschedules
 * alarms, registers time-change, notification-cancel and device-binding receivers, and registers
 * the task handler with the Oxygen client if the client is already bound. The receiver fields are
 * package-visible because FeatureConfigReceiver2 and OxygenEventReceiver later read and replace
 * them as the state or binding changes. A null field means that receiver is not registered.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.oxygenclient.OxygenClient;

public final class BackupFeatureBootstrap {
    /**
     * Only set inside the synchronized init, so any later call to init does nothing.
     */
    private static BackupFeatureBootstrap instance;
    BackupTaskHandler taskHandler;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Created with the instance and registered on every init whatever the backup state, so later
     * config changes can still turn the feature on or off.
     */
    BroadcastReceiver configReceiver = new FeatureConfigReceiver2(this);
    private boolean initialized = false;
    BroadcastReceiver oxygenReceiver;
    BackupNotificationReceiver notificationReceiver;
    BroadcastReceiver timeSetReceiver;

    BackupFeatureBootstrap() {}

    /**
     * Builds a new manager on each call; callers use it for one action and don't keep it.
     */
    protected static BackupOperationManager getTaskController(Context context) {
        return new BackupOperationManager(context);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BackupFeatureBootstrap();
            // The receivers below are registered on the application context, so they are not tied
            // to the lifetime of the caller's component.
            context = context.getApplicationContext();
            if (!instance.initialized) {
                instance.initialized = true;
                instance.localBroadcastManager = LocalBroadcastManager.getInstance(context);
                IntentFilter filter = new IntentFilter();
                filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
                filter.addAction("psl.intent.action.CLEAR_ALL_DATA");
                filter.addAction("psl.intent.action.LOGIN_STATUS_CHANGED");
                instance.localBroadcastManager.registerReceiver(instance.configReceiver, filter);
                // Only state 0 gets the rest of the setup; in other states only the config
                // receiver is registered until FeatureConfigReceiver2 sees a change.
                if (getBackupState(context) == 0) {
                    getTaskController(context);
                    BackupService.rescheduleAlarms(context);
                    // Each registration is guarded by its field being null, so a receiver is never
                    // registered twice; FeatureConfigReceiver2 guards its registrations the same
                    // way.
                    if (instance.timeSetReceiver == null) {
                        filter = new IntentFilter();
                        filter.addAction("android.intent.action.TIME_SET");
                        instance.timeSetReceiver = new TimeChangeReceiver(instance);
                        context.registerReceiver(instance.timeSetReceiver, filter);
                    }

                    if (instance.notificationReceiver == null) {
                        filter = new IntentFilter();
                        filter.addAction("backup.intent.action.CANCEL_NOTIFICATION");
                        instance.notificationReceiver = new BackupNotificationReceiver();
                        context.registerReceiver(instance.notificationReceiver, filter);
                    }

                    if (instance.oxygenReceiver == null) {
                        filter = new IntentFilter();
                        filter.addAction("oxygenclient.intent.action.DEVICE_INIT_CAPACITY");
                        filter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
                        filter.addAction("oxygenclient.intent.action.DEVICE_GETS_UNBOUND");
                        filter.addAction("oxygenclient.intent.action.DEVICE_NAME_CHANGED");
                        instance.oxygenReceiver = instance.createOxygenReceiver();
                        instance.localBroadcastManager.registerReceiver(instance.oxygenReceiver, filter);
                    }

                    // If the client is not bound yet, OxygenEventReceiver creates the handler when
                    // the bound broadcast arrives.
                    if (OxygenClient.getInstance().isBound() && instance.taskHandler == null) {
                        instance.taskHandler = new BackupTaskHandler(context);
                        instance.registerOxygenTasks();
                    }
                }
            }
        }

    }

    protected static int getBackupState(Context context) {
        BackupFactory.getInstance();
        return BackupFactory.getLicenseStatus(context).getStatus();
    }

    protected final BroadcastReceiver createOxygenReceiver() {
        return new OxygenEventReceiver(this);
    }

    /**
     * Both task type ids go to the same handler, and its deliver method tells them apart.
     */
    final void registerOxygenTasks() {
        OxygenClient.getInstance().getComponents().registerTask("26157d94-c757-48cc-8c08-af916cc9a911", this.taskHandler);
        OxygenClient.getInstance().getComponents().registerTask("fbd413f4-e3ad-4510-9bea-a82df1d1b44d", this.taskHandler);
    }
}
