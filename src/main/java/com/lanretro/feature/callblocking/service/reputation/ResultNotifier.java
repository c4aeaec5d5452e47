/*
 * A Runnable that ReputationJob posts to the main thread to deliver one result to the job's
 * listener.
 */
package com.lanretro.feature.callblocking.service.reputation;

final class ResultNotifier implements Runnable {
    final boolean success;
    final NumberReputationInfo info;
    final ReputationJob job;

    ResultNotifier(ReputationJob reputationJob, boolean success, NumberReputationInfo numberReputationInfo) {
        this.job = reputationJob;
        this.success = success;
        this.info = numberReputationInfo;
    }

    @Override
    public final void run() {
        // Only a successful result reaches onResult. On failure the listener is read but not
        // called, so callers receive nothing for failed lookups.
        if (this.success) {
            this.job.listener.onResult(this.info);
        } else {
            ReputationCallback reputationCallback = this.job.listener;
        }
    }
}
