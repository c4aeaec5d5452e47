package com.lanretro.feature.threatscanner;

import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.symlog.SymLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Posted to Stapler's handler; it feeds queued jobs to Stapler and sleeps until all of its
 * submitted jobs finish.
 */
final class JobQueueRunner implements JobCallback, Runnable {
    private static final String LOG_TAG = "StaplerWrapper";

    final StaplerWrapper owner;
    private final Lock lock;
    private final Condition jobSignal;
    private final List<ScanJob> pendingJobs;

    JobQueueRunner(StaplerWrapper owner) {
        this.owner = owner;
        this.pendingJobs = new LinkedList<>();
        this.lock = new ReentrantLock();
        this.jobSignal = this.lock.newCondition();
    }

    @Override
    public final void run() {
        for (;;) {
            synchronized(owner.jobQueue) {
                if (owner.jobQueue.isEmpty()) {
                    // On an empty queue this clears owner.jobRunner and releases Stapler; the null
                    // check then ends the loop.
                    owner.checkJobQueue(true);
                    if (owner.jobRunner == null) {
                        return;
                    }
                }
                dispatchJobs();
                // Nothing was accepted, so no job will signal; try the queue again.
                if (pendingJobs.isEmpty()) {
                    continue;
                }
                this.lock.lock();
            }
            try {
                // The lock is taken before leaving jobQueue's monitor, so a finishing job cannot
                // signal before this wait begins.
                this.jobSignal.await();
            }catch (InterruptedException e) {
                SymLogger.debug(LOG_TAG, e.getMessage());
            }
            finally {
                this.lock.unlock();
            }
        }
    }

    /**
     * Caller must hold jobQueue's monitor, since it iterates that list.
     */
    final void dispatchJobs() {
        for (ScanJob job : owner.jobQueue) {
            try {
                owner.staplerManager.getStapler().addRequest(job);
                job.setListener(this);
                pendingJobs.add(job);
            } catch (StaplerException e) {
                // Code 9 means Stapler's limit is reached: stop adding, but still start what was
                // accepted.
                if (e.getErrorCode() == 9) {
                    SymLogger.debug(LOG_TAG, "limit reached while adding job to queue:"
                            + job);
                    break;
                } else {
                    if (e.getErrorCode() == 1) {
                        SymLogger.debug(LOG_TAG, "Stapler exception while adding job" +
                                " to queue:" + job);
                        // Code 1 stops adding; what was accepted is still started and removed
                        // from jobQueue.
                        break;
                    }
                }
                continue;
            }
        }
        // Only accepted jobs leave the queue; refused ones wait for the next dispatch. This comes
        // before startJobs, which may finish a job at once and so take it out of pendingJobs.
        owner.jobQueue.removeAll(pendingJobs);

        // inform Stapler to begin job processing
        try {
            owner.staplerManager.getStapler().startJobs();
        } catch (StaplerException e) {
            if (e.getErrorCode() == 1) {
                SymLogger.debug(LOG_TAG, "Stapler exception while adding job to queue:"
                        + e.getMessage());
                return;
            }
        }
    }

    @Override
    public final void onJobFinished(ScanJob job) {
        synchronized(owner.jobQueue) {
            if (pendingJobs.contains(job)) {
                if (pendingJobs.remove(job)) {
                    job.setListener((JobCallback)null);
                }
            }
            // The runner wakes only once every job it submitted has finished.
            if (pendingJobs.isEmpty()) {
                try {
                    this.lock.lock();
                    this.jobSignal.signal();
                }
                finally {
                    SymLogger.debug(LOG_TAG, "Signal to unlock task");
                    this.lock.unlock();
                }
            }
        }
    }
}
