/*
 * Runnable that, when run, schedules the LongPollerJob through the ConstraintsScheduler with
 * delayMillis as its initial delay, so one long poll fires later.
 */
package com.lanretro.spoc;

import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;

final class DelayedJobRunnable implements Runnable {

    final LongPoller poller;
    /**
     * Milliseconds the scheduler waits before the job first runs.
     */
    final long delayMillis;

    DelayedJobRunnable(LongPoller poller, long delayMillis) {
        this.poller = poller;
        this.delayMillis = delayMillis;
    }


    public final void run() {
        ConstraintsScheduler.getInstance().schedule(new JobInfoBuilder(LongPoller$LongPollerJob.class).setInitialDelay(delayMillis).build());
    }
}
