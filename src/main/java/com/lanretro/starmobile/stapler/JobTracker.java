package com.lanretro.starmobile.stapler;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.telemetry.TelemetryUploader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the scans of one job through the claimed, queued, running and finished stages, collects their results
 * and delivers them once no scan is left queued or running.
 */
public final class JobTracker {
    // parent stapler
    private Stapler stapler;

    // the request this tracker serves
    Request job;

    // id of the request
    Long jobId;

    // classifier sets
    Set<String> includedClassifiers, excludedClassifiers;

    // scans in the stages claimed, queued, running and finished
    Set<String> claimed;
    /**
     * Each scan ID moves claimed -> queued -> running -> finished. skip moves it straight from
     * claimed to finished.
     */
    private Set<String> queued, running, finished;
    
    // boolean variable to indicate that this is internal scan job
    boolean internalScan;
    /**
     * When set, further notifications from runners are ignored.
     */
    private boolean canceled;

    /**
     * started and closed are never set to true in this class, only initialized to false.
     */
    boolean started;

    boolean closed;

    // set once the results are being delivered, so they are delivered only once
    private boolean finishing;
    
    // scans that produced a result
    private List<String> finishedIds;
    List<ScanAttributes> results; // collected scan results
    private Map<String, JobRunner> runnables; // active scans

    /**
     * Create a tracker.
     */
    public JobTracker(Stapler stapler, Request request) {
        this.stapler = stapler;
        this.job = request;
        jobId = request.getId();

        canceled = false;
        started = false;
        closed = false;
        finishing = false;
        internalScan = false;
        claimed = new HashSet<String>();
        queued = new HashSet<String>();
        running = new HashSet<String>();
        finished = new HashSet<String>();
        finishedIds = new ArrayList<String>();
        results = new ArrayList<ScanAttributes>();
        runnables = new HashMap<String, JobRunner>();

        // classifier exclusions take precedence over inclusions
        Encoder e = request.getEncoder();
        String excluded = e.encode("exclude_classifier");
        String included = e.encode("include_classifier");
        if (excluded != null) {
            // The value is split on single spaces. For example "a b" becomes {"a","b"}, and a
            // double space produces an empty entry.
            excludedClassifiers = new HashSet<String>(Arrays.asList(excluded.split(" ")));
        } else if (included != null) {
            includedClassifiers = new HashSet<String>(Arrays.asList(included.split(" ")));
        }
        
        // an internal type with an internal scan location marks an internal scan
        String type = e.encode("type");
        String location = e.encode("scan");
        // type and location are dereferenced without a null check, so the encoder must return
        // non-null values for "type" and "scan".
        if (type.equals("internal") 
                && location.equals("internal")) {
            internalScan = true;
        }
    }

    /**
     * Return claimed classifiers of a tracker.
     */
    public synchronized Set<String> getClaimed() {
        // make a copy as claimed will be downsized while callers check it
        return new HashSet<String>(claimed);
    }
    public synchronized Set<String> getQueued () {
        return new HashSet<String>(queued);
    }

    private synchronized boolean hasClaimed() {
        return !claimed.isEmpty();
    }

    private synchronized boolean isIdle() {
        return queued.isEmpty() && running.isEmpty();
    }
    
    /**
     * skip is used for claimed scans that will never run. The scan counts as finished but adds no
     * result.
     */
    public synchronized void skip(String scanId) {
        if (!claimed.remove(scanId)) {
            StarMobileLog.error("Not claimed/skip %s", scanId);
        }
        if (!finished.add(scanId)) {
            StarMobileLog.error("Double finish %s", scanId);
        }
    }

    /**
     * A runner notify its tracker when it finishes.
     *
     * @param scanId a scan name
     * @param result scan result
     */
    public void finish(String scanId, ScanAttributes result) {
        // canceled is read without the lock, so a late notification may still go through.
        if (canceled) {
            // job aborted, ignore
            StarMobileLog.debug("Ignore finish. Job canceled.");
            return;
        }

        synchronized (this) {
            if (!running.remove(scanId)) {
                // notify by some runner not active
                StarMobileLog.error("Not active %s", scanId);
            }
            runnables.remove(scanId);
            
            if (!finished.add(scanId)) {
                // notify twice by same runner.
                StarMobileLog.error("Double finish %s", scanId);
            }

            // record
            if (result != null) {
                // finishedIds and results grow together, so the scan at index i produced the
                // result at index i.
                finishedIds.add(scanId);
                results.add(result);
            }
        }

        // Draining until no scan is skipped ensures every skip has taken effect before the
        // completion check below.
        if (hasClaimed()) {
            // some claimed scans may haven't been queued, make sure each is queued or ignored
            List<String> skipped = new ArrayList<String>();
            do {
                skipped.clear();
                stapler.collectPending(this, skipped);
            } while (!skipped.isEmpty());
        }

        // when there are no more competing scans, close the job
        if (isIdle()) {
            // avoid close mutiple times
            synchronized (this) {
                // Several runners can reach this point at once. The flag lets only the first one
                // deliver the results.
                if (finishing || !queued.isEmpty() || !running.isEmpty()) {
                    return;
                } else {
                    finishing = true;
                }
            }

            // all scans are complete, send results back and notify the parent scan job
            results = stapler.processResults(this, finishedIds, results);
            // true when at least one result carries no error code
            boolean status = false;
            for (ScanAttributes result2 : results) {
                // A priority of 0 means no error code. A DummyResult always carries a non-zero
                // code, so if only dummy results came back, they are removed instead of added.
                if (result2.getPriority() == 0) {
                    status = true;
                    break;
                }
            }

            try{
                // A failed telemetry upload is logged and does not stop delivery.
                TelemetryUploader.getInstance(stapler.context).upload();
            } catch (StaplerException e){
                StarMobileLog.error("Telemetry uploading failed: " + e);
            }

            if (stapler.shouldDeliver(job)) { // request
                if (status) {  // result
                    job.addMatches(results);
                } else {
                    job.removeMatches(results);
                }
            }
        }
    }

    /**
     * A runner notify its tracker when it's queued.
     *
     * @param scanId a scan name
     * @return true if the job can proceed otherwise false
     */
    public synchronized boolean queue(String scanId) {
        if (canceled) {
            // job aborted, ignore
            StarMobileLog.error("Ignore queue. Job canceled.");
            return false;
        }

        // Both the removal and the add are done even if one of them fails, so tracking continues
        // past inconsistent notifications.
        if (!claimed.remove(scanId)) {
            // notify by some runner not claimed
            StarMobileLog.error("Not claimed %s", scanId);
        }

        if (!queued.add(scanId)) {
            // notify twice by same runner
            StarMobileLog.error("Double queue %s", scanId);
        }
        return true;
    }

    /**
     * A runner notify its tracker when scan started.
     *
     * @param scanId a scan name
     * @return true if the job can proceed otherwise false
     */
    public synchronized boolean activate(String scanId, JobRunner runner) {
        if (canceled) {
            // job aborted, ignore
            StarMobileLog.error("Ignore activate. Job canceled.");
            return false;
        }

        if (!queued.remove(scanId)) {
            // notify by some runner not queued
            StarMobileLog.error("Not queued %s", scanId);
        }

        if (!running.add(scanId)) {
            // notify twice by same runner
            StarMobileLog.error("Double run %s", scanId);
        }
        // runnables keeps the runner for a running scan until finish removes it.
        runnables.put(scanId, runner);
        return true;
    }

    /**
     * A runner check with its tracker if it is safe to start.
     *
     * @param scanId a scan name
     * @param depends scans it depends on
     * @return true if the scan can start
     */
    public synchronized boolean isReady(String scanId, Set<String> depends) {
        if (canceled) {
            // job aborted, ignore
            StarMobileLog.error("Ignore ready. Job canceled.");
            return false;
        }

        if (!claimed.contains(scanId)) {
            StarMobileLog.debug("Not in claimed %s", scanId);
            return false;
        }

        for (String dep : depends) // all dependent data scans must be completed
        {
            // A dependency blocks only while it is still claimed, queued or running. A dependency
            // this tracker never knew about does not block.
            if (claimed.contains(dep) || queued.contains(dep) || running.contains(dep)) { // not in finished yet
                return false;
            }
        }
        return true;
    }
}
