/*
 * Runs one download request for the service. It checks the license, announces the start, downloads
 * file fileId into backupFile, marks the file completed and announces the finish, all as operation
 * type 2. Each status broadcast is a copy of the request intent, so the request's extras travel
 * with it to any receiver of the status actions. On failure it may drop the server item and then
 * broadcasts the error; finishOperation releases the file, clears its temp folder and asks the
 * service to stop if idle.
 */
package com.lanretro.feature.backup;

import android.content.Intent;

import com.lanretro.activitylog.ActivityLogWriter;

/**
 * A task (runs on a worker thread) which does backup contact operation.
 */
final class ContactBackupTask extends BackupOperation {
    final BackupService service2;
    final Intent intent;
    final ContactFileBackup backupFile;
    final long fileId;
    final boolean replace;
    /**
     * Used only for stopIfIdle; the broadcasts always carry type 2 whatever this holds.
     */
    final int operationType;

    ContactBackupTask(BackupService service, Intent intent,
            ContactFileBackup backupFile, long fileId, boolean replace, int operationType) {
        super(service);
        this.service2 = service;
        this.intent = intent;
        this.backupFile = backupFile;
        this.fileId = fileId;
        this.replace = replace;
        this.operationType = operationType;
    }

    @Override
    final BackupResponse<?> performOperation() throws BackupException {
        BackupFactory.getInstance();
        int config = BackupFactory.getLicenseStatus(this.service2).getStatus();

        // Any license status other than 0 aborts before anything is broadcast or downloaded.
        if (config != 0) {
            throw new BackupException("Backup is not enabled");
        }

        Intent broadcast = new Intent(this.intent);
        broadcast.setAction("backup.intent.action.OPERATION_STARTED");
        broadcast.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 2);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service2.getBaseContext())
                .sendBroadcast(broadcast);

        BackupResponse<FileMetadata> backupResult = this.service2.talosClient.downloadFile(this.backupFile,
                this.fileId);

        // Runs only after downloadFile returns, so a thrown download skips this step, the finish
        // broadcast and the log entry.
        this.backupFile.setCompleted(this.replace);

        broadcast = new Intent(this.intent);
        broadcast.setAction("backup.intent.action.OPERATION_FINISHED");
        broadcast.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 2);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service2.getBaseContext())
                .sendBroadcast(broadcast);

        ActivityLogWriter
                .logInfo(this.service2.getBaseContext(),
                        this.service2.getString(
                                BackupStrings.BACKUP),
                        this.service2.getString(BackupStrings.BACKUP_CONTACT_END),
                        this.service2.getString(BackupStrings.BACKUP_LOG_PSL));

        return backupResult;
    }

    @Override
    final void onOperationFailed(BackupException e) {
        // A 404 or 410 response removes item fileId from the service's endpoint store; any other
        // code, or no response at all, keeps it.
        if (e.getResponse() != null) {
            int code = e.getResponse().getStatusCode();
            if ((code == 410) || (code == 404)) {
                this.service2.endpointStore.deleteServiceItem(this.fileId);
            }
        }

        Intent broadcast = new Intent(this.intent);

        broadcast.setAction("backup.intent.action.OPERATION_FAILED");
        broadcast.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 2);
        // The exception travels as a Serializable extra, which BackupStatusHandler.onTaskFailed
        // reads back under the same key.
        broadcast.putExtra("backup.intent.extra.BACKUP_EXCEPTION", e);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service2.getBaseContext()).sendBroadcast(broadcast);

        ActivityLogWriter.logError(this.service2.getBaseContext(), this.service2.getString(
                BackupStrings.BACKUP),
                this.service2.getString(BackupStrings.BACKUP_CONTACT_FAILED),
                this.service2.getString(BackupStrings.BACKUP_LOG_PSL));
    }

    @Override
    protected final void finishOperation() {
        this.backupFile.release();
        this.backupFile.clearTempFolder();
        this.service2.stopIfIdle(this.operationType);
    }
}
