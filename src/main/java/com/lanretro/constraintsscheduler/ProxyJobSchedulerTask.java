/*
 * JobService that ProxyTaskManager schedules on Android O and later. It does no work and only logs
 * when the system starts or stops it.
 */
package com.lanretro.constraintsscheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lanretro.symlog.SymLogger;

/**
 * JobService implementation used as the proxy task on Android O and later.
 */

@RequiresApi(Build.VERSION_CODES.O)
public class ProxyJobSchedulerTask extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        SymLogger.debug("ProxyJobSchedulerTask", "Starting job");
        // Returning true tells JobScheduler that the job is still running after this call.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        SymLogger.debug("ProxyJobSchedulerTask", "Stopping job.");
        // Returning true asks the system to reschedule the job after stopping it.
        return true;
    }
}
