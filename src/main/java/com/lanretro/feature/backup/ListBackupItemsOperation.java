/*
 * Refreshes the local copy of the server's endpoints and contact backup items, broadcasting start,
 * progress, finish and failure intents with operation type 3. It fetches and stores the endpoint
 * list, then the contact items listed under folder id 0. For each folder among them, it stores
 * that folder's items and sends a progress broadcast with the DEVICE_GUID extra taken from the
 * folder path. Each response's token is applied as it arrives, and null is returned so run applies
 * none. The whole refresh is skipped when matching endpoints exist locally and the last sync was
 * under five minutes ago.
 */
package com.lanretro.feature.backup;

import android.content.Intent;
import android.database.Cursor;

import java.util.regex.Pattern;

/**
 * Operation to retrieve the list of backup items.
 */
final class ListBackupItemsOperation extends BackupOperation {

    private final Intent intent;
    private final int requestCode;
    private final BackupService service;

    ListBackupItemsOperation(final BackupService service, final Intent intent, final int requestCode) {
        super(service);
        this.service = service;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    final BackupResponse<?> performOperation() throws BackupException {
        BackupFactory.getInstance();
        int pendingTaskCount;
        if (BackupFactory.getLicenseStatus(this.service).getStatus() != 0) {
            throw new BackupException("Backup is not enabled");
        } else {
            // With no matching endpoints stored, a start broadcast is sent and the fetch always
            // runs. Otherwise the five-minute throttle below may skip it.
            Cursor pendingCursor = BackupDatabase.queryEndpoints(true);
            pendingTaskCount = pendingCursor.getCount();
            pendingCursor.close();
            if (pendingTaskCount <= 0) {
                Intent startIntent = new Intent(this.intent);
                startIntent.setAction("backup.intent.action.OPERATION_STARTED");
                startIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 3);
                BackupFactory.getInstance();
                BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(startIntent);
            } else {
                long now = System.currentTimeMillis();
                BackupFactory.getInstance();
                long lastSyncFilelistTime = BackupFactory.createPreferences(this.service.getBaseContext()).getLastSyncFilelistTime();
                int _5_MIN = 5 * 60 * 1000;
                // Requiring now to be after the stored time means a stored time later than now
                // never suppresses the refresh. With last sync at now minus 120,000 ms, 120,000 is
                // below 300,000, so null is returned with no finish broadcast.
                if ((now > lastSyncFilelistTime) && (now - lastSyncFilelistTime < _5_MIN)) {
                    return null;
                }
            }

            BackupResponse<Talos$EndpointList> endpointListRsp = this.service.talosClient.getEndpoints();
            this.service.updateTokenFromResponse(endpointListRsp);
            Talos$EndpointList endpointList = endpointListRsp.getData();
            BackupDatabase.insertEndpoints(endpointList);
            Intent progressIntent = new Intent(this.intent);
            progressIntent.setAction("backup.intent.action.OPERATION_PROGRESS");
            progressIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 3);
            BackupFactory.getInstance();
            BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(progressIntent);

            // Folder id 0 is used for the top-level listing. The variable is then reused for each
            // folder's id in the loop.
            long folderId = 0L;
            BackupResponse<Talos$ServiceItemList> serviceItemRsp =
                    this.service.talosClient.listServiceItems(folderId, "CONTACT", true);
            this.service.updateTokenFromResponse(serviceItemRsp);

            for (Talos$ServiceItem serviceItem : serviceItemRsp.getData().getServiceItemsList()) {
                // Only FOLDER entries are descended into, one level deep. Other top-level items
                // are not stored here.
                if (serviceItem.getType() == Talos$ServiceItemType.FOLDER) {
                    folderId = serviceItem.getId();
                    BackupResponse<Talos$ServiceItemList> folderItemRsp =
                            this.service.talosClient.getServiceItems(folderId);
                    this.service.updateTokenFromResponse(folderItemRsp);
                    BackupDatabase.insertServiceItems(folderId, folderItemRsp.getData());
                    String path = serviceItem.getPath();
                    Pattern pattern = Pattern.compile("/");
                    // "/g1/contacts" splits into "", "g1", "contacts", so index 1 is the first
                    // segment after the leading slash. A path with no slash gives one element, and
                    // the extra is removed so an earlier folder's value does not carry over.
                    String[] strArray = pattern.split(path);
                    if (strArray.length > 1) {
                        progressIntent.putExtra("backup.intent.extra.DEVICE_GUID", strArray[1]);
                    } else {
                        progressIntent.removeExtra("backup.intent.extra.DEVICE_GUID");
                    }

                    BackupFactory.getInstance();
                    BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(progressIntent);
                }
            }

            // Unlike progress, this intent is not copied from the request, so it carries only the
            // action and operation type.
            Intent finishedIntent = new Intent();
            finishedIntent.setAction("backup.intent.action.OPERATION_FINISHED");
            finishedIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 3);
            BackupFactory.getInstance();
            BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(finishedIntent);
            BackupFactory.getInstance();
            // The sync time is recorded only after a full refresh, so a failed run does not start
            // the five-minute throttle.
            BackupFactory.createPreferences(this.service.getBaseContext()).setLastSyncFilelistTime(System.currentTimeMillis());
            return null;
        }
    }

    @Override
    final void onOperationFailed(final BackupException ex) {
        // Like the finish intent, this one carries only the action, operation type and exception,
        // not the request's extras.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("backup.intent.action.OPERATION_FAILED");
        broadcastIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 3);
        broadcastIntent.putExtra("backup.intent.extra.BACKUP_EXCEPTION", ex);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(broadcastIntent);
    }

    @Override
    protected final void finishOperation() {
        this.service.stopIfIdle(this.requestCode);
    }
}
