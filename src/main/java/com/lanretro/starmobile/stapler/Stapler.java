package com.lanretro.starmobile.stapler;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs scan requests through the classifiers found by the registry: each request gets a
 * {@link JobTracker}, each classifier batch a {@link JobRunner} on the executor.
 */
public final class Stapler implements ClassifierManager {

    private static Stapler instance;

    // limit of requests waiting or running at once; addRequest throws code 9 above it
    private static final int MAX_JOBS = 64;

    final Context context;

    final ScheduledExecutorService executor;

    private final ClassifierRegistry registry;

    // requests added but not started yet
    private final Map<Long, JobTracker> pending = new LinkedHashMap<Long, JobTracker>();

    // requests started and not yet delivered
    private final Map<Long, JobTracker> active = new HashMap<Long, JobTracker>();

    private boolean enabled = true;

    private Stapler(Context context) throws StaplerException {
        this.context = context.getApplicationContext();
        this.executor = Executors.newScheduledThreadPool(2);
        File classifiersDir = new File(this.context.getFilesDir(), "classifiers");
        if (!classifiersDir.isDirectory() && !classifiersDir.mkdirs()) {
            throw new StaplerException("Unable to create classifiers directory", 4);
        }
        registry = new ClassifierRegistry(this.context, classifiersDir);
        registry.loadClassifiers();
    }

    /**
     * Returns the shared Stapler, creating it on first use; null when it cannot be set up.
     */
    static synchronized Stapler getManager(Context context) {
        if (instance == null) {
            try {
                instance = new Stapler(context);
            } catch (StaplerException e) {
                StarMobileLog.error("Unable to create Stapler: " + e.getMessage());
                return null;
            }
        }
        return instance;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getName() {
        return "Stapler";
    }

    @Override
    public IClassifier getClassifier(String name) throws StaplerException {
        CacheClassifierWrapper wrapper;
        synchronized (this) {
            wrapper = registry.classifierWrappers.get(name);
        }
        if (wrapper == null) {
            throw new StaplerException("Classifier not found: " + name, 3);
        }
        return wrapper;
    }

    /**
     * Queues a request; every classifier matching it is claimed for it. Runs on startJobs.
     */
    @Override
    public synchronized void addRequest(Request record) throws StaplerException {
        if (!enabled) {
            throw new StaplerException("Stapler is disabled", 1);
        }
        if (pending.size() + active.size() >= MAX_JOBS) {
            throw new StaplerException("Job limit reached", 9);
        }
        JobTracker tracker = new JobTracker(this, record);
        for (CacheClassifierWrapper wrapper : registry.classifierWrappers.values()) {
            if (tracker.internalScan || wrapper.matches(record)) {
                tracker.claimed.add(wrapper.getName());
            }
        }
        pending.put(tracker.jobId, tracker);
    }

    /**
     * Starts every queued request. A request no classifier claimed fails at once.
     */
    public void startJobs() throws StaplerException {
        List<JobTracker> trackers;
        synchronized (this) {
            if (!enabled) {
                throw new StaplerException("Stapler is disabled", 1);
            }
            trackers = new ArrayList<JobTracker>(pending.values());
            pending.clear();
            for (JobTracker tracker : trackers) {
                tracker.started = true;
                active.put(tracker.jobId, tracker);
            }
        }
        List<String> skipped = new ArrayList<String>();
        for (JobTracker tracker : trackers) {
            if (tracker.getClaimed().isEmpty()) {
                StarMobileLog.debug("No classifier for job %d", tracker.jobId);
                synchronized (this) {
                    active.remove(tracker.jobId);
                }
                tracker.job.removeMatches(new ArrayList<ScanAttributes>());
                continue;
            }
            do {
                skipped.clear();
                collectPending(tracker, skipped);
            } while (!skipped.isEmpty());
        }
    }

    /**
     * Hands each claimed classifier of the tracker its batch once ready; classifiers that
     * refuse the job are added to skipped.
     */
    void collectPending(JobTracker tracker, List<String> skipped) {
        for (String name : tracker.getClaimed()) {
            CacheClassifierWrapper wrapper;
            synchronized (this) {
                wrapper = registry.classifierWrappers.get(name);
            }
            if (wrapper == null) {
                tracker.skip(name);
                skipped.add(name);
                continue;
            }
            Map<Long, JobTracker> batch;
            synchronized (wrapper) {
                batch = wrapper.collectPending(tracker, skipped);
            }
            if (batch != null && !batch.isEmpty()) {
                executor.execute(new JobRunner(this, wrapper, wrapper.getSettings(), batch));
            }
        }
    }

    /**
     * Lets each classifier that finished filter the collected results, and ends the tracking of
     * the job.
     */
    List<ScanAttributes> processResults(JobTracker tracker, List<String> finishedIds,
                                        List<ScanAttributes> results) {
        List<ScanAttributes> filtered = results;
        for (String name : new LinkedHashSet<String>(finishedIds)) {
            CacheClassifierWrapper wrapper;
            synchronized (this) {
                wrapper = registry.classifierWrappers.get(name);
            }
            if (wrapper == null) {
                continue;
            }
            List<ScanAttributes> out = wrapper.filter(tracker.job, filtered);
            if (out != null) {
                filtered = out;
            }
        }
        synchronized (this) {
            active.remove(tracker.jobId);
        }
        return filtered;
    }

    /**
     * Results are delivered while Stapler is enabled.
     */
    synchronized boolean shouldDeliver(Request job) {
        return enabled;
    }

    @Override
    public void putPreference(String key, String value) throws StaplerException {
        if (key == null) {
            throw new StaplerException("Preference key is null", 1);
        }
        context.getSharedPreferences("stapler_preference", Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    @Override
    public synchronized void setEnabled(boolean enabled) throws StaplerException {
        this.enabled = enabled;
    }

    @Override
    public synchronized void removeClassifier(String name) {
        CacheClassifierWrapper wrapper = registry.classifierWrappers.remove(name);
        registry.classifierClasses.remove(name);
        if (wrapper != null) {
            wrapper.reset();
        }
    }

    @Override
    public synchronized void reset() throws StaplerException {
        pending.clear();
        active.clear();
        for (CacheClassifierWrapper wrapper : registry.classifierWrappers.values()) {
            wrapper.reset();
        }
        registry.classifierWrappers.clear();
        registry.classifierClasses.clear();
        registry.loadClassifiers();
    }
}
