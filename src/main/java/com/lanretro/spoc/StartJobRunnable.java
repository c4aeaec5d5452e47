/*
 * Runnable that, when run, cancels the LongPollerJob held by the ConstraintsScheduler, looked up
 * by the job class name.
 */
package com.lanretro.spoc;

import com.lanretro.constraintsscheduler.ConstraintsScheduler;

final class StartJobRunnable implements Runnable {

    final LongPoller poller;

    StartJobRunnable(LongPoller poller) {
        this.poller = poller;
    }

    public final void run() {
        ConstraintsScheduler.getInstance().cancel(LongPoller$LongPollerJob.class.getName());
    }
}
