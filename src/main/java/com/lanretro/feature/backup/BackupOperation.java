/*
 * Runs one backup operation: it checks the network, calls performOperation and hands any
 * token-bearing response to the service. On the first attempt, a BackupAuthFailedException calls
 * bindEndpoint and retries once. Any other BackupException, or a second auth failure, goes to
 * onOperationFailed, and a response attached to that exception is still passed to
 * updateTokenFromResponse. finishOperation runs on every exit, including unchecked exceptions, so
 * subclasses clean up and stop the service there.
 */
package com.lanretro.feature.backup;

abstract class BackupOperation implements Runnable {

    private final BackupService service;

    BackupOperation(final BackupService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (!this.service.isNetworkConnected()) {
                // The throw is inside the outer try, so a missing network still goes through
                // onOperationFailed and finishOperation.
                throw new BackupNetworkException();
            }

            // One retry after refreshing the authentication on an auth failure
            int i = 0;
            // i is 0 on the first attempt and 1 on the retry, so an auth failure on the retry is
            // rethrown.
            while (i <= 1) {
                try {
                    BackupResponse<?> response = this.performOperation();
                    if (response != null) {
                        this.service.updateTokenFromResponse(response);
                    }
                    break;
                } catch (BackupException ex) {
                    if (i != 1 && ex instanceof BackupAuthFailedException) {
                        this.service.bindEndpoint();
                        i++;
                        continue;
                    }
                    throw ex;
                }
            }
            return;
        } catch (BackupException ex) {
            this.onOperationFailed(ex);
            BackupResponse<?> response = ex.getResponse();
            if (response != null) {
                this.service.updateTokenFromResponse(response);
            }
            return;
        } finally {
            this.finishOperation();
        }
    }

    abstract BackupResponse<?> performOperation() throws BackupException;

    abstract void onOperationFailed(BackupException ex);

    abstract void finishOperation();
}
