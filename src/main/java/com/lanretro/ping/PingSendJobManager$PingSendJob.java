/*
 * Constraint job that, when the ConstraintsScheduler starts it, queues an upload intent for
 * PingWorker and ends immediately. The upload itself, including rescheduling for pings left
 * unsent, runs later in the worker.
 */
package com.lanretro.ping;

import android.content.Context;
import android.content.Intent;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.symlog.SymLogger;

public class PingSendJobManager$PingSendJob extends ConstraintJob {

  @Override
  public void onStart(Context context, ConstraintsScheduler constraintsScheduler,
      ConstraintJobInfo constraintJobInfo, int i) {
    SymLogger.debug("PingSendJob", "Starting PingSendJob");
    PingServiceLocator.getInstance().getWorker();
    SymLogger.debug("PingWorker", "enqueueing uploadPing intent");
    Intent intent = new Intent(context, PingWorker.class);
    intent.setAction(PingWorker.ACTION_UPLOAD_PING);
    PingWorker.enqueueIntent(context, PingWorker.class, 1000, intent);
    // Finishes without waiting, so the job's outcome does not reflect whether any ping was sent.
    finish();
  }

  /**
   * Nothing to cancel here, because the work was already handed to the worker.
   */
  @Override
  public void onStop(Context context, ConstraintsScheduler constraintsScheduler,
      ConstraintJobInfo constraintJobInfo, int i) {
  }
}
