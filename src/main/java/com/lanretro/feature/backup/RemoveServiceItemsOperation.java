/*
 * Deletes service items on the server one id at a time and removes each from the local database,
 * then broadcasts a finish intent with operation type 4. A 404 or 410 status means the item is
 * already gone on the server, and it is still removed locally. Any other failure ends the loop,
 * leaving earlier ids deleted and later ones untouched, and is reported through a failure
 * broadcast.
 */
package com.lanretro.feature.backup;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Operation to delete one or more service items.
 */
final class RemoveServiceItemsOperation extends BackupOperation {

    /**
     * This is a raw list whose elements are cast to Long one by one. An element of another type
     * throws ClassCastException partway through.
     */
    private final ArrayList ids;
    private final Intent intent;
    private final int operationType;
    private final BackupService service;

    RemoveServiceItemsOperation(final BackupService service,
            final ArrayList ids, final Intent intent, final int operationType) {
        super(service);

        this.service = service;
        this.ids = ids;
        this.intent = intent;
        this.operationType = operationType;
    }

    @Override
    final BackupResponse<?> performOperation() throws BackupException {
        BackupFactory.getInstance();
        if (BackupFactory.getLicenseStatus(this.service).getStatus() != 0) {
            throw new BackupException("Backup is not enabled");
        } else {
            Iterator iterator = this.ids.iterator();

            while (iterator.hasNext()) {
                BackupResponse<?> endpointRsp = null;
                Long id = (Long) iterator.next();
                // errorCode stays 0 when the exception carries no response, so such a failure is
                // rethrown.
                int errorCode = 0;

                try {
                    endpointRsp = this.service.talosClient.deleteServiceItem(id.longValue());
                } catch (BackupNetworkException ex) {
                    if (ex.getResponse() != null) {
                        errorCode = ex.getResponse().getStatusCode();
                    }

                    // Items that are already gone on the server are removed locally as well
                    if (410 != errorCode && 404 != errorCode) {
                        throw ex;
                    }
                }

                // This is reached after a successful delete or a 404/410. In the latter case
                // endpointRsp is still null and no token is applied.
                BackupDatabase.deleteServiceItem(id.longValue());
                if (endpointRsp != null) {
                    this.service.updateTokenFromResponse(endpointRsp);
                }
            }

            Intent finishedIntent = new Intent(this.intent);
            finishedIntent.setAction("backup.intent.action.OPERATION_FINISHED");
            finishedIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 4);
            BackupFactory.getInstance();
            BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(finishedIntent);
            // Tokens were already applied per item, so null leaves run nothing more to apply.
            return null;
        }
    }

    @Override
    final void onOperationFailed(BackupException ex) {
        Intent broadcastIntent = new Intent(this.intent);
        broadcastIntent.setAction("backup.intent.action.OPERATION_FAILED");
        broadcastIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 4);
        broadcastIntent.putExtra("backup.intent.extra.BACKUP_EXCEPTION", ex);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(broadcastIntent);
    }

    @Override
    protected final void finishOperation() {
        this.service.stopIfIdle(this.operationType);
    }
}
