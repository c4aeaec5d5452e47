/*
 * Rebinds the service endpoint through the BackupOperation flow, so it gets the network check and
 * one retry after an auth failure. Failures are ignored, and stopIfIdle is called with the request
 * code afterwards.
 */
package com.lanretro.feature.backup;

/**
 * Operation to refresh the authentication token.
 */
final class RefreshAuthOperation extends BackupOperation {

    private final int requestCode;
    private final BackupService service;

    RefreshAuthOperation(final BackupService service, final int requestCode) {
        super(service);
        this.service = service;
        this.requestCode = requestCode;
    }

    @Override
    final BackupResponse<?> performOperation() throws BackupException {
        this.service.bindEndpoint();
        // Returning null means run applies no token for this operation.
        return null;
    }

    @Override
    final void onOperationFailed(final BackupException ex) {
        // Do nothing.
    }

    @Override
    protected final void finishOperation() {
        this.service.stopIfIdle(this.requestCode);
    }
}
