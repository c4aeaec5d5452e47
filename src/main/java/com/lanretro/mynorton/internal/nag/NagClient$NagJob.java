/*
 * Base for scheduled jobs that need the NagClient service. onStart binds to the service, and
 * JobServiceConnection stores the client and calls runJob. onFinished unbinds and reports
 * completion to the scheduler. Subclasses must reach onFinished, directly or through a NagRequest
 * callback from the client, or the binding stays open.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.mynorton.MyNortonLog;

abstract class NagClient$NagJob extends ConstraintJob implements NagRequest {
    /**
     * Set by JobServiceConnection on connect; null means the job is not yet bound or has already
     * finished.
     */
    NagClient client;
    private ServiceConnection serviceConnection;
    private Context context;

    abstract void runJob(NagClient client, Bundle extras);

    @Override
    public void onStart(Context c, ConstraintsScheduler con, ConstraintJobInfo info, int startId) {
      this.context = c;
      // Bind to the client service and run job once bind completed
      this.serviceConnection = new JobServiceConnection(this, info);
      // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
      // running.
      this.context.bindService(new Intent(this.context, NagClient.class), this.serviceConnection, 1);
      MyNortonLog.logMessage("NagClient", "Bind to service");
    }

    @Override
    public void onStop(Context c, ConstraintsScheduler con, ConstraintJobInfo info, int startId) {
      this.onFinished();
    }

    @Override
    public void onFinished() {
      // Acts only after the service connected; a repeated onFinished call finds client null and
      // does nothing.
      if(this.client != null) {
        MyNortonLog.logMessage("NagClient", "Unbind service -- onJobFinished");
        this.context.unbindService(this.serviceConnection);
        this.context = null;
        this.serviceConnection = null;
        this.client = null;
        this.finish();
      }

    }
  }
