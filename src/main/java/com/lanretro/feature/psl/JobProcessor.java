/*
 * Runs a queue of CloudConnectJob objects one at a time. processJobs removes the head job and
 * executes it with a JobProcessorCallback that holds the same queue. That callback calls
 * processJobs again, so the queue drains in order until it is empty or a job failure ends
 * processing.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.support.v4.util.ArraySet;

import com.lanretro.symlog.SymLogger;

import java.util.Queue;
import java.util.Set;

final class JobProcessor {
    private final Context appContext;
    final Set<String> supportedJobs = new ArraySet(2);

    JobProcessor(Context context) {
        this.supportedJobs.add("ACTIVATION");
        this.supportedJobs.add("CLEANUP");
        this.supportedJobs.add("LAUNCHCCTLOUD");
        this.appContext = context.getApplicationContext();
    }

    final void processJobs(Queue<CloudConnectJob> jobs, JobProcessorListener processorCallback) {
        StringBuilder builder = new StringBuilder();
        // Example with jobs A and B: A is removed and run, on success B is removed and run, and
        // after B succeeds the empty queue leads to onAllJobsDone.
        if (jobs == null || jobs.isEmpty()) {
            SymLogger.info("CCRestClient", "JobProcessor: no job to process. End job processing.");
            processorCallback.onAllJobsDone();
            return;
        }
        CloudConnectJob job = jobs.remove();
        SymLogger.info("CCRestClient", "JobProcessor: starting process jobs: " + builder.append("Job:").append(job.getType()).append(" Required:").append(job.isRequired()).toString());
        job.execute(this.appContext, new JobProcessorCallback(this, processorCallback, jobs));
    }
}
