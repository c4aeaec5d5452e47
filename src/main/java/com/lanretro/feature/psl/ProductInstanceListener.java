/*
 * Maps the server reply for an APPLYPRODUCTINSTANCE job to job success or failure on the
 * JobResultListener, based solely on ServerResponse.isSuccess.
 */
package com.lanretro.feature.psl;

final class ProductInstanceListener implements CompletionListener {
    final CloudConnectJob job;
    final JobResultListener callback;

    ProductInstanceListener(CloudConnectJob cloudConnectJob, JobResultListener callback) {
        this.job = cloudConnectJob;
        this.callback = callback;
    }

    public final void onCompleted(ServerResponse response) {
        if (response.isSuccess()) {
            this.callback.onJobSucceeded(this.job);
        } else {
            this.callback.onJobFailed(this.job);
        }
    }
}
