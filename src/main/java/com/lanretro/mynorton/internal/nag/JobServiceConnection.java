package com.lanretro.mynorton.internal.nag;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.mynorton.MyNortonLog;

final class JobServiceConnection implements ServiceConnection {
  final NagClient$NagJob job;
  final ConstraintJobInfo params;

  JobServiceConnection(NagClient$NagJob nagJob, ConstraintJobInfo extras) {
    job = nagJob;
    params = extras;
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    MyNortonLog.logMessage("NagClient", "Service connected");
    // The cast holds because NagClient.onBind always returns NagClientBinder. client is set before
    // runJob so that onFinished can unbind.
    NagClientBinder b = (NagClientBinder) iBinder;
    job.client = b.service;
    // Call internal method with param
    job.runJob(job.client, params.getExtras());
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    MyNortonLog.logMessage("NagClient", "Service disconnected");
    // Losing the service ends the job. onFinished unbinds only if a client had been set.
    job.onFinished();
  }
}
