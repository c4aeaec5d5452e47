/*
 * Wraps a StaplerManager and queues scan jobs for it. addJob appends to jobQueue under its monitor
 * and starts a 300 ms IdleCheckTask timer. checkJobQueue starts a JobQueueRunner on the Stapler
 * handler, passes queued jobs to an existing runner, or fails them if Stapler can't be acquired,
 * and it cancels the timer. The other methods acquire Stapler, read or change MSE classifier data,
 * and release it; applyUpdatePatches runs its work on the handler thread and waits for the result.
 * jobQueue's monitor guards jobQueue, jobRunner, state and idleTimer.
 */
package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.CacheEntryImpl;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

final class StaplerWrapper {

    /**
     * Cancelled and set to null by each checkJobQueue call, so the next addJob schedules a fresh
     * timer.
     */
    Timer idleTimer;
    /**
     * Non-null while a runner holds Stapler; the runner exits when it sees null after calling
     * checkJobQueue(true).
     */
    JobQueueRunner jobRunner;
    // 0 while idle, 1 once jobs are waiting
    int state = 0;
    private final Context appContext;
    final List<ScanJob> jobQueue;
    /**
     * Time of the last addJob on the elapsedRealtime clock, which keeps counting through deep
     * sleep and ignores wall-clock changes.
     */
    final AtomicLong lastActivityTime;
    final StaplerManager staplerManager;


    StaplerWrapper(Context context) {
        this.appContext = context.getApplicationContext();

        state = 0;

        jobQueue = new LinkedList<>();

        lastActivityTime = new AtomicLong();

        staplerManager = new StaplerManager(appContext);
    }

    final boolean addJob(ScanJob job) {
        synchronized (jobQueue) {
            final boolean result = jobQueue.add(job);

            lastActivityTime.set(SystemClock.elapsedRealtime());

            if (state == 0) {
                state = 1;
            }

            if(idleTimer == null) {
                idleTimer = new Timer();
                // First run after 300 ms, then every 300 ms until checkJobQueue cancels the timer.
                idleTimer.schedule(new IdleCheckTask(this), 300L, 300L);
            }
            return result;

        }
    }


    /**
     * Returns the live update packages, or an empty list if Stapler can't be acquired.
     */
    final List<CacheEntry> getLiveUpdatePackages() {
        // A successful acquire is paired with exactly one release in the finally.
        if(!staplerManager.acquire()){
            return new ArrayList<>();
        }
        try {
            return readLiveUpdatePackages();
        } finally {
            staplerManager.release();
        }

    }


    private List<CacheEntry> readLiveUpdatePackages() {
        // Stays null if reading the setting throws, so getLiveUpdatePackages can return null as
        // well as an empty list.
        List<CacheEntry> liveUpdatePackages = null;
        try {
            liveUpdatePackages = (List<CacheEntry>) staplerManager.getStapler().getClassifier("MSE")
                    .getSetting("LiveUpdatePackages");
        } catch (StaplerException e) {
            SymLogger.error("StaplerWrapper", "Exception : " + e.getMessage());
        }
        return liveUpdatePackages;
    }


    @Nullable
    final Map<String, List<CacheEntry>> applyUpdatePatches(List<CacheEntry> componentVersions,
                                                           String liveUpdatePackagesPath)
            throws StaplerException {
        // Acquire comes first. The path check releases before it throws, and the finally releases
        // on every other exit.
        if(!staplerManager.acquire()) {
            throw new StaplerException("Stapler is not initialized", 1);
        }
        if(TextUtils.isEmpty(liveUpdatePackagesPath)
                || !new File(liveUpdatePackagesPath).exists()){
            staplerManager.release();
            throw new StaplerException("Liveupdate path is null", 1);
        }
        CopyEntriesCallable copyEntriesCallable = new CopyEntriesCallable(this, componentVersions,
                liveUpdatePackagesPath);
        FutureTask<Map<String, List<CacheEntry>>> copyEntriesTask =
                new FutureTask<>(copyEntriesCallable);
        // The callable runs on the StaplerManager handler's thread while this thread blocks in get
        // until it finishes.
        staplerManager.getHandler().post(copyEntriesTask);
        try {
            return copyEntriesTask.get();
        } catch (InterruptedException e) {
            SymLogger.debug("StaplerWrapper", "Exception : " + e.getMessage());
        } catch (ExecutionException e) {
            SymLogger.debug("StaplerWrapper", "Exception : " + e.getMessage());
        }finally {
            staplerManager.release();
        }
        // Reached only after an interruption or a failure inside the callable; callers report null
        // as a failed update.
        return null;
    }


    @Nullable
    final CacheEntry createEntry() {
        if (!staplerManager.acquire()) {
            return null;
        }

        // The entry is built without calling Stapler; acquire here only checks that Stapler is
        // available.
        final CacheEntry entry = new CacheEntryImpl();
        staplerManager.release();
        return entry;
    }

    /**
     * Hands queued jobs to the runner, starting one if needed. When the runner calls this
     * with an empty queue, the runner is dropped and Stapler is released.
     */
    final void checkJobQueue(boolean fromRunner) {
        synchronized (jobQueue) {
            boolean pendingJobs = !jobQueue.isEmpty();
            if (pendingJobs) {
                if (jobRunner != null) {
                    // An existing runner gets the jobs directly on this thread, under the same
                    // monitor that the runner's loop takes.
                    jobRunner.dispatchJobs();
                } else {
                    if (staplerManager.acquire()) {
                        // Stapler stays acquired for the runner's lifetime and is released in the
                        // empty-queue branch below when the runner calls with fromRunner true.
                        jobRunner = new JobQueueRunner(this);
                        staplerManager.getHandler().post(jobRunner);
                    } else {
                        // Stapler is not available: fail every queued job
                        Iterator<ScanJob> iterator = jobQueue.iterator();
                        while (iterator.hasNext()) {
                            // Failed jobs are removed from jobQueue.
                            iterator.next().fail(null);
                            iterator.remove();
                        }
                        state = 0;
                    }
                }
            }
            else {
                // With fromRunner false and an empty queue, the call only cancels the timer.
                if (fromRunner) {
                    jobRunner = null;
                    staplerManager.release();
                    state = 0;
                }
            }

            // Runs on every call, whichever branch ran above.
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }
        }
    }


}
