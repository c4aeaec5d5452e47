/*
 * Runs once on its own worker thread, posted there by BackupNotifier.scheduleCheck, and quits that
 * thread at the end. With the required permissions, it compares the checksum of this device's
 * latest backup file against a fresh export of the current contacts. When they differ or no
 * checksum exists, it posts the warning notification if the schedule type is OFF. Without the
 * permissions it shows the reminder for a DAILY schedule.
 */
package com.lanretro.feature.backup;

import android.database.Cursor;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * A background task that is scheduled to run on a handler thread,
 * to do a small piece of work(using the BackupNotifier) in it.
 */
final class NotificationTask implements Runnable {
    final BackupNotifier notifier;
    final BackupAlarmManager$ScheduleType type;
    final NotificationWorkerThread worker;

    NotificationTask(BackupNotifier notifier,
            BackupAlarmManager$ScheduleType type, NotificationWorkerThread worker) {
        this.notifier = notifier;
        this.type = type;
        this.worker = worker;
    }

    @Override
    public void run() {
        if (PermissionUtils.hasAllPermissions(this.notifier.context,
                BackupLoaderController.permissions)) {

            boolean shouldShowNotification = false;
            if (PermissionUtils.hasAllPermissions(this.notifier.context,
                    BackupLoaderController.permissions)) {
                BackupDatabase db = new BackupDatabase(this.notifier.context, true);
                BackupPreferences pref = new BackupPreferences(this.notifier.context);
                String deviceID = pref.getEndpointGuid();
                Cursor cursor = BackupDatabase.queryFiles(deviceID, 1);
                String latestSnapshotFileName = null;
                String latestFileMD5 = null;

                // Only the first row is read; an empty cursor or an empty file name leaves
                // latestFileMD5 null.
                if (cursor.moveToFirst()) {
                    int backupLogFileId = cursor.getColumnIndex("file_name");

                    latestSnapshotFileName = cursor.getString(backupLogFileId);

                    if (!TextUtils.isEmpty(latestSnapshotFileName)) {
                        latestFileMD5 = new BackupFileParser(latestSnapshotFileName).getChecksum();
                    }
                }

                cursor.close();
                db.close();

                // show the notification if last backup file is different from current contacts.
                if (latestFileMD5 == null
                        || !latestFileMD5.equals(this.notifier.createDummyBackupFile())) {
                    // Example: a missing stored checksum, or createDummyBackupFile returning null
                    // after an export error, both end up here.
                    shouldShowNotification = true;
                }
            }

            if (shouldShowNotification) {
                NotificationCompat.Builder builder = null;
                // Only the OFF schedule gets a builder; for every other type builder stays null
                // and nothing is posted.
                if (this.type == BackupAlarmManager$ScheduleType.OFF) {

                    builder = this.notifier.buildNotification(
                            this.notifier.getText(BackupStrings.NOTIFICATION_WARNING),
                            this.notifier.getText(BackupStrings.NOTIFICATION_WARNING),
                            this.notifier.getText(BackupStrings.NOTIFICATION_WARNING_DETAIL),
                            DashboardCard.NOTIFICATION_LARGE_ICON);
                }

                if (builder != null) {
                    this.notifier.postNotification(builder);
                }
            }
        } else {
            if (this.type == BackupAlarmManager$ScheduleType.DAILY) {
                this.notifier.showReminder();
            }
        }
        // The worker quits on every path, so each task needs a new thread.
        this.worker.quit();
    }
}
