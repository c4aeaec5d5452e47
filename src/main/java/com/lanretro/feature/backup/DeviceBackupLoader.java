/*
 * Loads, in the background, the files stored under the key given at construction; it returns no
 * cursor when the controller has no status monitor.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

/***
 * A loader to load devices with the last backup and total backup info.
 */
final class DeviceBackupLoader extends CursorLoader {
    final BackupLoaderController controller;
    final String key;

    /**
     * Constructor.
     */
    DeviceBackupLoader(BackupLoaderController controller, Context context, String key) {
        super(context);
        this.controller = controller;
        this.key = key;
    }

    @Override
    public final Cursor loadInBackground() {
        // Locks the controller so the statusMonitor check and the query run as one step.
        synchronized (this.controller) {
            if (this.controller.statusMonitor != null) {
                return BackupDatabase.queryFiles(this.key);
            }
            return null;
        }
    }
}
