/*
 * Loads, in the background, the files for this device's endpoint GUID, passing 1 as the second
 * query argument; it returns no cursor when the controller has no status monitor.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

/***
 * A Loader to load current backup snapshot.
 */
final class LatestBackupLoader extends CursorLoader {
    final BackupLoaderController controller;

    /**
     * Constructor.
     */
    LatestBackupLoader(BackupLoaderController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final Cursor loadInBackground() {
        // Unlike ContactBackupLoader, this loader reads the preferences inside the lock, and only
        // when a status monitor exists.
        synchronized (this.controller) {
            if (this.controller.statusMonitor != null) {
                BackupFactory.getInstance();
                String endpointId = BackupFactory.createPreferences(this.controller.fragment.getActivity())
                        .getEndpointGuid();
                return BackupDatabase.queryFiles(endpointId, 1);
            }
            return null;
        }
    }
}
