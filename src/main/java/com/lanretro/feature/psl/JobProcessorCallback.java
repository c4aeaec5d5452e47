/*
 * Continues or ends job processing after each job's result, sharing the remaining queue with
 * JobProcessor.
 */
package com.lanretro.feature.psl;

import com.lanretro.symlog.SymLogger;

import java.util.Queue;

final class JobProcessorCallback implements JobResultListener {
    final Queue remainingJobs;
    final JobProcessorListener callback;
    final JobProcessor jobProcessor;

    JobProcessorCallback(JobProcessor jobProcessor, JobProcessorListener callback, Queue remainingJobs) {
        this.jobProcessor = jobProcessor;
        this.callback = callback;
        this.remainingJobs = remainingJobs;
    }

    public final void onJobFailed(CloudConnectJob job) {
        // A failure stops processing when the type is ACTIVATION, CLEANUP or LAUNCHCCTLOUD, or
        // when the job is Required. Any other failed job is skipped and the next one runs, so an
        // optional OXYGENBIND failure does not end the flow.
        if (this.jobProcessor.supportedJobs.contains(job.getType()) || job.isRequired()) {
            SymLogger.info("CCRestClient", "JobProcessor: a required job fail: " + job.getType());
            this.callback.onJobFailed(job);
            return;
        }
        SymLogger.info("CCRestClient", "JobProcessor: a optional job fail: " + job.getType());
        this.jobProcessor.processJobs(this.remainingJobs, this.callback);
    }

    public final void onJobSucceeded(CloudConnectJob job) {
        SymLogger.info("CCRestClient", "JobProcessor: a job success: " + job.getType());
        this.jobProcessor.processJobs(this.remainingJobs, this.callback);
    }
}
