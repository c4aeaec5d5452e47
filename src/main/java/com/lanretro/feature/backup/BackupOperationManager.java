/*
 * Sends backup requests to BackupService as intents and relays operation status broadcasts back to
 * one listener. Each request method builds an explicit service intent with its own action and
 * optional extras, then hands it to startServiceCompat. When a listener is given, the constructor
 * registers a receiver for the four status actions on a local broadcaster, and dispatchIntent
 * turns each status intent into the matching listener callback. suspend sets a flag, resume
 * replays and clears queued status intents, and unregister detaches the receiver and drops the
 * listener.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.util.LocalBroadcaster;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Backup Manager. Facilitate operation submission and result report.
 */
public final class BackupOperationManager {
    /**
     * Holds the application context taken in the constructor, not the context the caller passed
     * in.
     */
    private Context context;
    protected LocalBroadcaster localBroadcastManager;

    /**
     * Weak reference, so the manager does not keep the listener reachable; each delivery must
     * fetch it with get() and skip it if it has been collected. It is null when built without a
     * listener or after unregister.
     */
    protected WeakReference<BackupTaskListener> listener;
    private BroadcastReceiver receiver;

    /**
     * Queue of status intents that resume replays in order; it is created only when a listener is
     * given, so without one it stays null and resume does nothing.
     */
    LinkedList<Intent> pendingIntents;

    /**
     * Set by suspend and cleared by resume; package-visible like pendingIntents and listener, and
     * OperationReceiver is handed this manager in the constructor.
     */
    boolean suspended = false;

    /**
     * Constructor. Create Backup Manager.
     *
     * @param context Context of receiver.
     */
    public BackupOperationManager(Context context) {
        // Without a listener no receiver is registered, so this instance only sends requests.
        this(context, null);
    }

    /**
     * Constructor. Create Backup Manager with specified operation listener.
     *
     * @param context  Context of receiver.
     * @param listener Operation status listener.
     */
    public BackupOperationManager(final Context context, final BackupTaskListener listener) {
        this.context = context.getApplicationContext();
        this.localBroadcastManager = new LocalBroadcaster(this.context);

        // The receiver is registered only when a listener is present; the four actions in its
        // filter are exactly the four branches of dispatchIntent.
        if (listener != null) {
            this.listener = new WeakReference<>(listener);
            this.pendingIntents = new LinkedList<>();

            IntentFilter taskStatusFilter = new IntentFilter();
            taskStatusFilter.addAction("backup.intent.action.OPERATION_STARTED");
            taskStatusFilter.addAction("backup.intent.action.OPERATION_FINISHED");
            taskStatusFilter.addAction("backup.intent.action.OPERATION_PROGRESS");
            taskStatusFilter.addAction("backup.intent.action.OPERATION_FAILED");

            this.receiver = new OperationReceiver(this);

            // Registration is on the local broadcaster; unregister must undo it to stop deliveries
            // to this manager.
            this.localBroadcastManager.registerReceiver(this.receiver, taskStatusFilter);
        }
    }

    public final void suspend() {
        this.suspended = true;
    }

    public final void resume() {
        this.suspended = false;
        if ((this.pendingIntents != null)
                && (this.listener != null)
                && (this.pendingIntents.size() > 0)) {
            // The listener is fetched again for each intent because the weak reference may clear
            // mid-loop; intents that find it collected are dropped, not kept. Example: three
            // queued intents go to dispatchIntent in queue order, then the queue is emptied.
            for (Intent intent : this.pendingIntents) {
                BackupTaskListener l = this.listener.get();
                if (l != null) {
                    dispatchIntent(l, intent);
                }
            }
            // The queue is cleared after the loop, not during it, because removing from a
            // LinkedList inside a for-each loop would throw ConcurrentModificationException.
            this.pendingIntents.clear();
        }
    }

    /**
     * Unregister broadcast receiver.
     */
    public final void unregister() {

        // receiver is null if no listener was given or unregister already ran, so a second call
        // does not unregister twice.
        if (this.receiver != null) {
            this.localBroadcastManager.unregisterReceiver(this.receiver);
        }

        if (this.pendingIntents != null) {
            this.pendingIntents.clear();
        }

        // With listener nulled, later resume calls return at once; the suspended flag is left as
        // it is.
        this.receiver = null;
        this.listener = null;
    }

    /**
     * Dispatch a given intent to registered listener.
     *
     * @param listener The backup operation listener.
     * @param intent   The given intent.
     */
    static void dispatchIntent(BackupTaskListener listener, Intent intent) {
        // Precondition: the intent carries extras with the operation type under
        // OPERATION_OPT_TYPE, and getInt yields 0 when that key is absent. An action outside the
        // four status actions is ignored.
        String action = intent.getAction();
        Bundle data = intent.getExtras();

        int opType;
        opType = data.getInt("backup.intent.extra.OPERATION_OPT_TYPE");

        if ("backup.intent.action.OPERATION_STARTED".equals(action)) {
            listener.onTaskStarted(opType, data);
        } else if ("backup.intent.action.OPERATION_PROGRESS".equals(action)) {
            listener.onTaskProgress(opType, data);
        } else if ("backup.intent.action.OPERATION_FAILED".equals(action)) {
            listener.onTaskFailed(opType, data);
        } else if ("backup.intent.action.OPERATION_FINISHED".equals(action)) {
            listener.onTaskCompleted(opType, data);
        }
    }

    /**
     * Synchronize the backup file list with the backup server.
     */
    public final void startSyncFileList() {
        Intent intent = new Intent(this.context, BackupService.class);

        intent.setAction("backup.intent.action.SYNC_FILE_LIST");

        startServiceCompat(intent);
    }

    /**
     * Backup contacts to the backup server.
     *
     * @param args The intent arguments for backup operation.
     */
    public final void startBackupContacts(Bundle args) {
        Intent intent = new Intent(this.context, BackupService.class);

        intent.setAction("backup.intent.action.BACKUP_CONTACT");
        intent.putExtras(args);

        startServiceCompat(intent);
    }

    public final void startRestoreContacts(final Bundle args) {
        Intent intent = new Intent(this.context, BackupService.class);
        intent.setAction("backup.intent.action.RESTORE_CONTACT");
        intent.putExtras(args);

        startServiceCompat(intent);
    }

    /**
     * Cancel the contact backup task.
     */
    public final void cancelContactBackup() {
        Intent intent = new Intent(this.context, BackupService.class);
        intent.setAction("backup.intent.action.CANCEL_CONTACT_BACKUP");
        // Unlike the other requests, this one is sent as a local broadcast instead of starting the
        // service, so it only reaches a receiver registered for this action on the local
        // broadcaster.
        this.localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Delete a contact backup from the backup server.
     *
     * @param args The intent arguments for backup operation.
     */
    public final void startDeleteContactBackup(Bundle args) {
        Intent intent = new Intent(this.context, BackupService.class);

        intent.setAction("backup.intent.action.DELETE_CONTACT_BACKUP");
        intent.putExtras(args);

        startServiceCompat(intent);
    }

    /**
     * Update the endpoint.
     *
     * @param args The intent arguments for backup operation.
     */
    public final void startUpdateEndpoint(Bundle args) {
        Intent intent = new Intent(this.context, BackupService.class);

        intent.setAction("backup.intent.action.UPDATE_ENDPOINT");
        intent.putExtras(args);

        startServiceCompat(intent);
    }

    /**
     * Start scheduled backup.
     */
    public final void startScheduledBackup(Bundle args) {
        Intent intent = new Intent(this.context, BackupService.class);

        intent.setAction("backup.intent.action.SCHEDULED_BACKUP");
        intent.putExtras(args);

        startServiceCompat(intent);
    }

    public final void sendSystemEvent(Intent systemIntent) {
        Intent intent = new Intent(this.context, BackupService.class);
        intent.setAction("backup.intent.action.SYSTEM_EVENT");

        Bundle data = new Bundle();
        // The whole system intent is wrapped as one Parcelable extra, so the service gets it with
        // its own action and extras intact.
        data.putParcelable("backup.intent.extra.SYSTEM_EVENT", systemIntent);
        intent.putExtras(data);

        startServiceCompat(intent);
    }

    /**
     * Clear all backup data.
     */
    public final void clearAllData() {
        Intent intent = new Intent(this.context, BackupService.class);

        intent.setAction("backup.intent.action.CLEAR_ALL_DATA");

        startServiceCompat(intent);
    }

    public final void requestServiceStart() {
        BackupService.clearBackupData(this.context);
    }

    /**
     * Notify the backup service that backup has been enabled.
     */
    public final void notifyBackupEnabled() {
        Intent intent = new Intent(this.context, BackupService.class);
        intent.setAction("bakcup.intent.action.BACKUP_ENABLED");
        startServiceCompat(intent);
    }

    private void startServiceCompat(@NonNull Intent intent) {
        // From Android 8.0 (API 26) a background app may not start a service with startService, so
        // startForegroundService is used. The platform then requires the service to call
        // startForeground within a few seconds, or it is stopped with an error.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }
}
