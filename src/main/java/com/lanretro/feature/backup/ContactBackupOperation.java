/*
 * Backs up contacts by exporting them to a file and uploading it into the contact folder on the
 * server. A full backup skips the upload when the export's checksum matches the last recorded
 * contact file. Start, finish and failure are announced as copies of the request intent tagged
 * with operation type 1. Preferences record the last backup time and failure flag, and scheduled
 * runs set their next alarm. BackupOperation.run calls performOperation, then onOperationFailed on
 * a BackupException, then finishOperation, which unregisters the receiver, deletes the temporary
 * export unless told to keep it, and lets the service stop.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanretro.activitylog.ActivityLogWriter;

/**
 * Operation to back up contacts.
 */
final class ContactBackupOperation extends BackupOperation {

    private final String accountName;
    private final BroadcastReceiver receiver;
    private final LocalBroadcastManager broadcastManager;
    private final ContactFileBackup contactsSource;
    private final boolean fullBackup;
    private final Intent intent;
    /**
     * Cleared only when an unscheduled backup finds no change, so finishOperation then keeps the
     * exported file and temp folder.
     */
    private boolean cleanupPending = true;
    private final boolean isScheduled;
    private final int requestCode;
    /**
     * Number of consecutive short retries before this scheduled run, compared with 3 in
     * onOperationFailed.
     */
    private final int retryCount;
    private final BackupService service;

    ContactBackupOperation(final BackupService service, final Intent intent,
            final boolean fullBackup, final ContactFileBackup contactsSource,
            final String accountName, final boolean scheduled, final int retryCount,
            final LocalBroadcastManager broadcastManager, final BroadcastReceiver receiver,
            final int requestCode) {
        super(service);
        this.service = service;
        this.intent = intent;
        this.fullBackup = fullBackup;
        this.contactsSource = contactsSource;
        this.accountName = accountName;
        this.isScheduled = scheduled;
        this.retryCount = retryCount;
        this.broadcastManager = broadcastManager;
        this.receiver = receiver;
        this.requestCode = requestCode;
    }

    @Override
    final BackupResponse<?> performOperation() throws BackupException {
        BackupFactory.getInstance();
        // A status other than 0 aborts before any broadcast or server call, and the exception is
        // then reported by onOperationFailed.
        if (BackupFactory.getLicenseStatus(this.service).getStatus() != 0) {
            throw new BackupException("Backup is not enabled");
        } else {
            Intent startIntent = new Intent(this.intent);
            startIntent.setAction("backup.intent.action.OPERATION_STARTED");
            startIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 1);
            BackupFactory.getInstance();
            BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(startIntent);
            BackupFactory.getInstance();
            long deviceFolderId = BackupFactory.createPreferences(this.service.getBaseContext()).getDeviceFolder();
            // 0 means no device folder id is stored yet. It is obtained once from ensureRootFolder
            // and cached so later runs skip that call.
            if (deviceFolderId == 0L) {
                deviceFolderId = this.service.ensureRootFolder();
                BackupFactory.getInstance();
                BackupFactory.createPreferences(this.service.getBaseContext()).setDeviceFolder(deviceFolderId);
            }

            BackupFactory.getInstance();
            long dataFolderId = BackupFactory.createPreferences(this.service.getBaseContext()).getContactFolder();
            // The contact folder is resolved under the device folder id, so the device folder must
            // be settled first.
            if (dataFolderId == 0L) {
                dataFolderId = this.service.ensureContactFolder(deviceFolderId);
                BackupFactory.getInstance();
                BackupFactory.createPreferences(this.service.getBaseContext()).setContactFolder(dataFolderId);
            }

            String prevChecksum = null;
            String filePath;
            Cursor contactFileCursor;
            // Only a full backup compares against the previously recorded file (query type 1 for
            // this endpoint). Otherwise prevChecksum stays null and the upload always happens.
            if (this.fullBackup) {
                BackupFactory.getInstance();
                contactFileCursor = BackupDatabase.queryFiles(BackupFactory.createPreferences(this.service.getBaseContext())
                        .getEndpointGuid(), 1);
                if (contactFileCursor.moveToFirst()) {
                    filePath = contactFileCursor.getString(contactFileCursor.getColumnIndex("file_name"));
                    if (!TextUtils.isEmpty(filePath)) {
                        prevChecksum = BackupService.checksumOf(filePath);
                    }
                }

                // The cursor is closed whether or not it had a row.
                contactFileCursor.close();
            }

            String currChecksum = this.contactsSource.exportContacts(this.accountName);
            // The file is uploaded when there is nothing to compare or the checksums differ. A
            // previous "a1" and a current "a1" go to the no-change branch instead.
            if (prevChecksum == null || !prevChecksum.equals(currChecksum)) {
                BackupResponse<Talos$ServiceItem> serviceItemRsp =
                        this.service.talosClient.uploadFile(this.contactsSource, dataFolderId);
                // Storing the uploaded item locally lets the next full backup find this file and
                // checksum it.
                BackupDatabase.insertServiceItem(serviceItemRsp.getData());
                Intent finishedIntent = new Intent(this.intent);
                finishedIntent.setAction("backup.intent.action.OPERATION_FINISHED");
                finishedIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 1);
                BackupFactory.getInstance();
                BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(finishedIntent);
                // Only scheduled runs chain the next alarm on success. On failure,
                // onOperationFailed sets it instead.
                if (this.isScheduled) {
                    this.service.scheduleNextAlarm();
                }

                BackupFactory.getInstance();
                BackupFactory.createPreferences(this.service.getBaseContext()).setLastBackupFailed(false);
                BackupFactory.getInstance();
                BackupFactory.createPreferences(this.service.getBaseContext()).setLastBackupTime(System.currentTimeMillis());
                ActivityLogWriter.logInfo(this.service.getBaseContext(),
                        this.service.getString(R.string.activity_log_title),
                        this.service.getString(R.string.activity_log_backup_success),
                        this.service.getString(R.string.activity_log_category));
                // Returning the response lets BackupOperation.run apply its token.
                return serviceItemRsp;
            } else {
                BackupFactory.getInstance();
                // An unchanged export still updates the last backup time but leaves the failure
                // flag as it was.
                BackupFactory.createPreferences(this.service.getBaseContext()).setLastBackupTime(System.currentTimeMillis());
                // The backup name is added to the request extras and carried by the exception,
                // which onOperationFailed puts into the failure broadcast.
                Bundle extras = this.intent.getExtras();
                extras.putString("backup.intent.extra.FULL_BACKUP_NAME", this.contactsSource.getName());
                throw new BackupNoChangeException("contact not change", extras);
            }
        }
    }

    @Override
    final void onOperationFailed(final BackupException ex) {
        // While the schedule is on, the failure type sets the next alarm. A sign-in-required auth
        // failure shows a notification and waits a full interval. Other failures except no-change
        // retry after 300,000 ms (5 minutes) while retryCount is below 3. Everything else waits a
        // full interval.
        if (this.isScheduled) {
            boolean retry = false;
            long longTime = 0L;
            BackupFactory.getInstance();
            BackupSchedulePrefs schedulePrefs = BackupFactory.createSchedulePrefs(this.service);
            BackupAlarmManager$ScheduleType scheduleType = schedulePrefs.getScheduleType();
            if (scheduleType != BackupAlarmManager$ScheduleType.OFF) {
                if (ex instanceof BackupAuthFailedException && ((BackupAuthFailedException) ex).signInRequired()) {
                    SignInNotifier notifier = new SignInNotifier(this.service);
                    notifier.showNotification();
                    retry = true;
                    longTime = System.currentTimeMillis() + scheduleType.getMilliSeconds();
                } else if (!(ex instanceof BackupNoChangeException) && this.retryCount < 3) {
                    retry = false;
                    longTime = System.currentTimeMillis() + 300000L;
                } else {
                    longTime = System.currentTimeMillis() + scheduleType.getMilliSeconds();
                    retry = true;
                }

                // When retry is true, count 0 is passed. For example, retryCount 2 with a network
                // failure schedules now + 300,000 ms with count 3. The next failure at count 3
                // waits a full interval with count 0.
                BackupService.scheduleAlarmAt(this.service.getApplicationContext(),
                        longTime, retry ? 0 : this.retryCount + 1);
            }

            BackupFactory.getInstance();
            // The schedule type read above is written back unchanged, including when it is OFF.
            BackupFactory.createSchedulePrefs(this.service).setScheduleType(scheduleType);
        }

        // Cancellation and no-change are not treated as failures, so they neither set the failure
        // flag nor log an error.
        if (!(ex instanceof BackupCancelException) && !(ex instanceof BackupNoChangeException)) {
            BackupFactory.getInstance();
            BackupFactory.createPreferences(this.service.getBaseContext()).setLastBackupFailed(true);
            ActivityLogWriter.logError(this.service.getBaseContext(),
                    this.service.getString(R.string.activity_log_title),
                    this.service.getString(R.string.activity_log_backup_failure),
                    this.service.getString(R.string.activity_log_category));
        }

        // An unscheduled no-change run keeps the exported file. A scheduled one still cleans up in
        // finishOperation.
        if (ex instanceof BackupNoChangeException && !this.isScheduled) {
            this.cleanupPending = false;
        }

        // The failure broadcast is also sent for no-change and cancellation, with the exception
        // attached so receivers can tell which case it was.
        Intent broadcastIntent = new Intent(this.intent);
        broadcastIntent.setAction("backup.intent.action.OPERATION_FAILED");
        broadcastIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 1);
        broadcastIntent.putExtra("backup.intent.extra.BACKUP_EXCEPTION", ex);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(broadcastIntent);
    }

    @Override
    protected final void finishOperation() {
        // The receiver is unregistered after success and failure alike, before the conditional
        // cleanup.
        this.broadcastManager.unregisterReceiver(this.receiver);
        if (this.cleanupPending) {
            this.contactsSource.release();
            this.contactsSource.clearTempFolder();
        }

        this.service.stopIfIdle(this.requestCode);
    }
}
