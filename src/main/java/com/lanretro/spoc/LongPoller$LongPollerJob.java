package com.lanretro.spoc;

import android.content.Context;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;

/**
 * Job that starts polling when the network is connected, otherwise retries in a minute.
 */

public class LongPoller$LongPollerJob extends ConstraintJob {
    @Override
    public void onStart(Context context, ConstraintsScheduler scheduler,
                        ConstraintJobInfo info, int startId) {
        // Uses the static config, which is only set once a LongPoller has been built.
        if (LongPoller.sharedConfig.isNetworkConnected()) {
            // Network is good, start polling immediately
            SPOC.getInstance().getPoller().startPolling();
        } else {
            // Wait 1 minute to try again
            SPOC.getInstance().getPoller().scheduleNextPoll(1000 * 60);
        }
        // The job is finished at once in both cases; the next run comes from the scheduled poll.
        finish();
    }

    @Override
    public void onStop(Context context, ConstraintsScheduler scheduler,
                       ConstraintJobInfo info, int startId) {    // NOOP
    }
}
