/*
 * Maps the server reply for an ACTIVATION job to job success or failure on the JobResultListener,
 * using only ServerResponse.isSuccess.
 */
package com.lanretro.feature.psl;

final class JobFetchListener implements CompletionListener {
    final CloudConnectJob job;
    final JobResultListener callback;

    JobFetchListener(CloudConnectJob cloudConnectJob, JobResultListener callback) {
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
