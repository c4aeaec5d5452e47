/*
 * Loads a BackupInfo summary in the background. It opens the backup database, reads the first file
 * row for the endpoint stored in preferences, copies two preference values, and closes everything
 * before returning.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.WorkerThread;
import android.support.v4.content.AsyncTaskLoader;

final class BackupInfoLoader extends AsyncTaskLoader<BackupInfo> {
    final BackupEntryPresenter controller;

    BackupInfoLoader(BackupEntryPresenter controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @WorkerThread
    @Override
    public final BackupInfo loadInBackground() {
        return this.loadBackupInfo();
    }

    @Override
    protected final void onStartLoading() {
        super.onStartLoading();
        // Loads again on every start, even if a result is already held.
        this.forceLoad();
    }

    @WorkerThread
    private BackupInfo loadBackupInfo() {
        // Returns null when the load was cancelled before it began.
        if (this.isLoadInBackgroundCanceled()) {
            return null;
        } else {
            BackupInfo info = null;
            BackupFactory.getInstance();
            BackupFactory.createDatabase(this.getContext(), true);
            BackupFactory.getInstance();
            BackupPreferences preferences = BackupFactory.createPreferences(this.getContext());
            Cursor cursor = null;

            try {
                info = new BackupInfo();
                cursor = BackupDatabase.queryFiles(preferences.getEndpointGuid(), 1);
                if (cursor != null && cursor.moveToFirst()) {
                    info.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
                    // The size is the number of rows the query returned, not a byte size.
                    info.setSize(cursor.getCount());
                }

                info.setEnabled(preferences.isLastBackupFailed());
                info.setTimestamp(preferences.getLastSyncFilelistTime());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                BackupDatabase.close();
            }

            return info;
        }
    }
}
