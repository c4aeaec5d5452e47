/*
 * Loads, on a background thread, the endpoint list for this device's endpoint GUID; it returns no
 * cursor when the controller has no status monitor.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

/***
 * A Loader to load all contact backup snapshots list.
 */
final class ContactBackupLoader extends CursorLoader {
    final BackupLoaderController controller;

    /**
     * Constructor.
     */
    ContactBackupLoader(BackupLoaderController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final Cursor loadInBackground() {
        BackupFactory.getInstance();
        String endpointId = BackupFactory.createPreferences(this.controller.fragment.getActivity())
                .getEndpointGuid();

        // The endpoint GUID is read before taking the controller's lock; only the statusMonitor
        // check and the query run under it.
        synchronized (this.controller) {
            if (this.controller.statusMonitor != null) {
                return BackupDatabase.queryEndpoints(endpointId, true);
            }

            return null;
        }
    }
}
