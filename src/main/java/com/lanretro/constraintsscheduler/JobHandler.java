/*
 * Runs job steps on the looper passed in. Message 0 re-checks constraints through executeJob, and
 * message 1 calls startJob. Every message is dropped once the job is marked cancelled.
 */
package com.lanretro.constraintsscheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanretro.symlog.SymLogger;

final class JobHandler extends Handler {
    final ConstraintJob job;
    private static final String TAG = "Job";
    JobHandler(ConstraintJob job, Looper looper){
        super(looper);
        this.job = job;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Checked first because messages queued before cancel may still be delivered after cancel
        // has cleared the job's context and info.
        if(job.mIsCancelled) {
            SymLogger.debug(TAG,"job is cancelled");
            return;
        }
        switch (msg.what) {
            // timer message
            case 0:
                SymLogger.debug(TAG,"execute timer job targeted for time:"+msg.getWhen());
                job.executeJob();
                break;
            // job start message
            case 1:
                SymLogger.debug(TAG,"start job targeted for time:"+msg.getWhen());
                job.startJob();
                break;
        }

    }
}
