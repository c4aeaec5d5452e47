/*
 * Wraps an IClassifier, forwards the IClassifier methods to it, and adds collectPending, which
 * gathers jobs into a pending map until a batch is due. The wrapped classifier's names list is
 * copied once, at construction, into a dependency set. That set is used for the readiness check
 * and decides whether acceptance is tested at all. collectPending is the only method that touches
 * pendingRecords: each flush hands the caller the current map and starts a fresh one.
 */
package com.lanretro.starmobile.stapler;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheClassifierWrapper implements IClassifier {

    /**
     * Target of every forwarded call; reset sets it to null.
     */
    IClassifier delegate;

    private Set<String> dependencies;

    /**
     * Jobs queued since the last flush, keyed by jobId; a second job with the same id replaces the
     * first.
     */
    Map<Long, JobTracker> pendingRecords;

    public CacheClassifierWrapper(IClassifier classifier) {
        this.delegate = classifier;
        // Filled from the delegate's getNames at construction only; a null list leaves the set
        // empty, and an empty set makes collectPending skip the accepts check.
        this.dependencies = new HashSet<String>();
        List<String> dependencies = classifier.getNames();
        if (dependencies != null) {
            this.dependencies.addAll(dependencies);
        }
        this.pendingRecords = new HashMap<Long, JobTracker>();
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public Object getSetting(String key) throws StaplerException {
        return delegate.getSetting(key);
    }


    /**
     * Adds a classifier job to the batch if it is ready and accepted. Returns the pending
     * batch when it needs to be sent for classification, otherwise null. The name of this
     * classifier is added to {@code skipped} when the job is rejected.
     */
    public Map<Long, JobTracker> collectPending(JobTracker job, List<String> skipped) {
        boolean internalScan = job.internalScan;
        // Internal scans bypass both this readiness check and the acceptance check below.
        if (!internalScan && !job.isReady(delegate.getName(), dependencies)) {
            return null;
        }
        if (!internalScan) {
            String classifierName = delegate.getName();
            boolean included =
                    (job.includedClassifiers != null && job.includedClassifiers.contains(classifierName));
            // Acceptance is tested only when the job does not explicitly include this classifier
            // and the classifier has dependencies. accepts receives a copy of job.results, so it
            // cannot change the job's own list through it.
            if (!included && !dependencies.isEmpty()) {
                ArrayList<ScanAttributes> existingResults = new ArrayList<ScanAttributes>(job.results);
                if (!delegate.accepts(job.job, existingResults)) {
                    job.skip(delegate.getName());
                    if (skipped != null) {
                        skipped.add(delegate.getName());
                    }
                    return null;
                }

            }
        }
        // The batch size falls back to 1 if the setting cannot be read, so each queued job then
        // flushes at once.
        int batch = 1;
        try {
            batch = (Integer) delegate.getSetting("CacheSize");
        } catch (StaplerException e) {
            StarMobileLog.warn("%s unable to get cache size", delegate.getName());
        }
        Map<Long, JobTracker> recordsToSend = null;
        // Only jobs that queue accepts are stored; otherwise null is returned. A flush happens for
        // internal scans, for started jobs, or once the pending count reaches the batch size. For
        // example, with CacheSize 3 the first two jobs return null and the third returns all
        // three.
        if (job.queue(delegate.getName())) {
            pendingRecords.put(job.jobId, job);
            if (internalScan || (job.started || pendingRecords.size() >= batch)) {
                recordsToSend = pendingRecords;
                // The map is replaced rather than cleared because the returned map now belongs to
                // the caller.
                pendingRecords = new HashMap<Long, JobTracker>();
            }
        }
        return recordsToSend;
    }

    @Override
    public void initialize(Context context, File cacheDir) throws StaplerException {
        delegate.initialize(context, cacheDir);
    }

    @Override
    public void loadSource(CacheEntry entry, File file) throws StaplerException {
        delegate.loadSource(entry, file);
    }

    @Override
    public boolean matches(Request request) {
        return delegate.matches(request);
    }

    @Override
    public boolean accepts(Request request, List<ScanAttributes> results) {
        return delegate.accepts(request, results);
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public List<ScanAttributes> filter(Request request, List<ScanAttributes> results) {
        return delegate.filter(request, results);
    }

    @Override
    public void reset() {
        delegate.reset();
        delegate = null;

    }

    @Override
    public List<String> getNames() {
        return delegate.getNames();
    }

    @Override
    public RecordProcessor getSettings() {
        return delegate.getSettings();
    }
}
