package com.lanretro.starmobile.stapler;

import android.net.TrafficStats;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A JobRunner runs one classifier scan over a group of jobs and reports each job's result, or a dummy result on
 * error or timeout, to the job's {@link JobTracker}.
 * @see JobTracker
 */
public final class JobRunner implements Runnable {
    // parent stapler
    Stapler stapler;

    // name and version of the scan classifier
    private String scanName;
    private int scanVersion;

    // scan jobs to run
    private Map<Long, JobTracker> jobs;

    // scan executor
    RecordProcessor executor;
    
    // to start timeout measurement
    boolean started;

    // to mark timeout occurred
    boolean timedOut;
    
    // to mark that the scan call has returned in time
    boolean completed;

    // for timing out jobs
    ScheduledFuture<?> timeoutTask;
    // timeout for running both engines
    int timeoutSeconds;

    /**
     * Create a runner.
     */
    public JobRunner(Stapler stapler, CacheClassifierWrapper classifier, RecordProcessor executor, Map<Long, JobTracker> jobs) {
        this.stapler = stapler;
        this.scanName = classifier.getName();
        this.scanVersion = classifier.getVersion();
        this.executor = executor;
        this.jobs = jobs;
        
        // With 600 seconds, the scan is treated as timed out after 10 minutes.
        timeoutSeconds = 600; // 10min
    }

    /**
     * Pass dummy result when errors occur.
     */
    private void passDummyResults(int errorCode, Collection<JobTracker> jobTrackers) {
        for (JobTracker jobTracker : jobTrackers) {
            Long j = jobTracker.jobId;
            // j is a Long, and %d accepts Long as well as long.
            StarMobileLog.error("Pass '%s' dummy results for job %d, error : %d", scanName, j, errorCode);
            DummyResult dummy = new DummyResult(scanName, scanVersion, j, errorCode);
            jobTracker.finish(scanName, dummy);
        }
    }

    /**
     * Trigger job runner run.
     */
    @Override
    public final void run() {
        // Tag the thread with its own tid.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        // handles timeout / completed threads
        synchronized (this) {
            // The timeout task schedules this same object again, so a second run() call means the
            // timeout fired.
            if (started) {
                // avoid double scheduling due to timeout tasks
                if (!completed) {
                    timedOut = true;
                    for (Map.Entry<Long, JobTracker> item : jobs.entrySet()) {
                        JobTracker jobTracker = item.getValue();
                        // Each job is handed back to the executor one by one before the dummy
                        // timeout results are sent.
                        executor.processRecord(jobTracker.job);
                    }
                    // timed out
                    passDummyResults(5, jobs.values());
                }
                return;
            }
        }

        // filter inactive jobs
        List<Request> activeJobs = new ArrayList<Request>();
        for (JobTracker jobTracker : jobs.values()) {
        	Request job = jobTracker.job;
            // Activate runner <-> tracker
            if (!jobTracker.activate(scanName, this)) {
                // job expired or cancelled, ignore
                StarMobileLog.debug("Skip job %s", ScanDescriber.describe(job));
                continue;
            }
            
            activeJobs.add(job);
        }
        
        // arm the timeout; this runner is scheduled again when it fires
        started = true;
        timedOut = false;
        completed = false;
        timeoutTask = stapler.executor.schedule(this, timeoutSeconds, TimeUnit.SECONDS);

        // Run the job
        List<ScanAttributes> scanResults = null;
        
        try {
           scanResults = executor.processRecords(activeJobs);
        } catch (Throwable t) {
            StarMobileLog.error("Some job crashed in %s", t, scanName);
        }
        // Any interrupt left over from the scan is cleared so it does not affect later work on
        // this pooled thread.
        Thread.interrupted(); // clear any pending interrupt

        // return quickly if we are late
        synchronized (this) {
            // Once the timeout path has run, the trackers already hold dummy results, so real
            // results are dropped to avoid a double finish.
            if (timedOut) {
                StarMobileLog.error("Oops, tasks running late in %s, increase timeout?", scanName);
                return;
            }
            completed = true;
        }
        timeoutTask.cancel(false);

        //
        // If scanResults==null or empty, we will send dummy replies to all jobs.
        // If scanResults is not null, for jobs that don't appear in scanResults, we'll send the dummy replies too.
        // for jobs that be contained in scanResults, send the real scanResults and remove their jobIds from jobs.
        //
        int errorCode;
        
        if (scanResults == null) {
            // crashed
            errorCode = 7;
        } else {
            for (ScanAttributes scanResult : scanResults) {                
                // getTimestamp holds the job ID, and this is how results are matched to their
                // trackers.
                Long jobId = scanResult.getTimestamp();
                StarMobileLog.debug("Parsing '%s' results for job %d", scanName, jobId);
                JobTracker jobTracker = jobs.get(jobId);
                if (null == jobTracker) {
                    StarMobileLog.error("Job not in run queue.");
                } else {
                    jobTracker.finish(scanName, scanResult);
                    // Each job that received a real result is removed, so the dummy pass below
                    // reaches only the jobs that got no result.
                    jobs.remove(jobId);
                }
            }
            // Error code 6 is given to jobs that were left out of an otherwise successful result
            // list.
            errorCode = 6; 
        }
        passDummyResults(errorCode, jobs.values());
    }
}
