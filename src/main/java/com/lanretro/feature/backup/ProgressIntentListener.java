/*
 * Turns each progress callback into a local broadcast. The broadcast is a copy of the request
 * intent carrying the progress action, the operation type given at construction and the progress
 * value.
 */
package com.lanretro.feature.backup;

import android.content.Intent;

/**
 * This listener broadcasts progress intent with the up-to-date progress.
 */
final class ProgressIntentListener implements ProgressListener {

    private final Intent intent;
    private final int operationType;
    private final BackupService service;

    ProgressIntentListener(final BackupService service, final Intent intent, final int operationType) {
        this.service = service;
        this.intent = intent;
        this.operationType = operationType;
    }

    @Override
    public final void onProgress(final int progress) {
        // Copying on each call keeps the stored request intent unchanged between callbacks.
        Intent progressIntent = new Intent(this.intent);
        progressIntent.setAction("backup.intent.action.OPERATION_PROGRESS");
        progressIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", this.operationType);
        progressIntent.putExtra("backup.intent.extra.PROGRESS", progress);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(progressIntent);
    }
}
