/*
 * Updates the server's endpoint record with the given name, filling the GUID and service id from
 * stored preferences, and saves the returned endpoint locally. Success and failure are announced
 * as copies of the request intent with operation type 5. The returned response lets
 * BackupOperation.run apply its token. Afterwards, stopIfIdle is called with the operationType
 * value given at construction.
 */
package com.lanretro.feature.backup;

import android.content.Intent;

/**
 * Operation to register the endpoint under the given name.
 */
final class RegisterEndpointOperation extends BackupOperation {

    private final String endpointName;
    private final Intent intent;
    private final int operationType;
    private final BackupService service;

    RegisterEndpointOperation(final BackupService service,
            final String endpointName, final Intent intent, final int operationType) {
        super(service);
        this.service = service;
        this.endpointName = endpointName;
        this.intent = intent;
        this.operationType = operationType;
    }

    @Override
    final BackupResponse<?> performOperation() throws BackupException {
        BackupFactory.getInstance();
        // Any status other than 0 stops before the server call and is reported through the failure
        // broadcast.
        if (BackupFactory.getLicenseStatus(this.service).getStatus() != 0) {
            throw new BackupException("Backup is not enabled");
        } else {
            Talos$Endpoint$Builder endpointBuilder = Talos$Endpoint.newBuilder();
            endpointBuilder.setEndpointName(this.endpointName);
            BackupFactory.getInstance();
            endpointBuilder.setGuid(BackupFactory.createPreferences(this.service.getBaseContext()).getEndpointGuid());
            BackupFactory.getInstance();
            endpointBuilder.setServiceId(BackupFactory.createPreferences(this.service.getBaseContext()).getServiceId());
            BackupResponse<Talos$Endpoint> endpointRsp =
                    this.service.talosClient.updateEndpoint(endpointBuilder.build());
            // This runs only after updateEndpoint returns. If it throws, neither the local insert
            // nor the finish broadcast happens.
            BackupDatabase.insertEndpoint(endpointRsp.getData());
            Intent finishedIntent = new Intent(this.intent);
            finishedIntent.setAction("backup.intent.action.OPERATION_FINISHED");
            finishedIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 5);
            BackupFactory.getInstance();
            BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(finishedIntent);
            return endpointRsp;
        }
    }

    @Override
    final void onOperationFailed(final BackupException ex) {
        Intent broadcastIntent = new Intent(this.intent);
        broadcastIntent.setAction("backup.intent.action.OPERATION_FAILED");
        broadcastIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 5);
        // The exception travels in the broadcast so receivers can tell why registration failed.
        broadcastIntent.putExtra("backup.intent.extra.BACKUP_EXCEPTION", ex);
        BackupFactory.getInstance();
        BackupFactory.createLocalBroadcaster(this.service.getBaseContext()).sendBroadcast(broadcastIntent);
    }

    @Override
    protected final void finishOperation() {
        this.service.stopIfIdle(this.operationType);
    }
}
