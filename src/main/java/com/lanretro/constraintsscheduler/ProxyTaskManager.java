/*
 * Starts and stops the proxy background task, choosing the mechanism by API level. On Android O
 * and later it schedules or cancels a JobScheduler job that runs ProxyJobSchedulerTask. Before O
 * it sends start or stop actions to ProxyServiceTask through startService. The fixed job id
 * 1456267 links the start path to the stop path.
 */
package com.lanretro.constraintsscheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

/**
 * For internal use only.
 *
 * <p>Class is responsible for starting/stopping the background service for proxy alarm.
 */

final class ProxyTaskManager {

    /**
     * Used to reach system services and to build the service intents. It is held for the manager's
     * whole lifetime.
     */
    private final Context context;

    ProxyTaskManager(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Method to start Android service based on Android version.
     */
    final void startProxyService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            JobScheduler scheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            boolean jobExists = false;
            // Searches the pending jobs for the fixed id. If it is found, scheduling is skipped,
            // so a repeated start leaves the existing job in place instead of replacing it.
            for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
                if (jobInfo.getId() == 1456267) {
                    SymLogger.debug("ProxyTaskManager", "Service is already running");
                    jobExists = true;
                    break;
                }
            }

            if (!jobExists) {
                JobInfo.Builder builder = new JobInfo.Builder(
                        1456267,
                        new ComponentName(context.getPackageName(),
                                ProxyJobSchedulerTask.class.getName()));

                // A zero override deadline lets the job run at once. It also gives the builder the
                // one constraint it needs, since JobInfo.Builder.build() rejects a job that has no
                // constraints.
                builder.setOverrideDeadline(0L);

                // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so any value of zero
                // or less is treated as failure.
                if (jobScheduler.schedule(builder.build()) <= 0) {
                    SymLogger.error("ProxyTaskManager",
                            "Something went wrong while starting scheduling the job.");
                } else {
                    SymLogger.debug("ProxyTaskManager", "Job scheduled.");
                }
            }
        } else {
            Intent startIntent = new Intent(context, ProxyServiceTask.class);
            startIntent.setAction("com.lanretro.constraintsscheduler.start.proxy.service");
            // ProxyServiceTask.onStartCommand sees this action, sets its running flag and returns
            // START_STICKY.
            context.startService(startIntent);
        }
    }

    /**
     * Method to stop Android service based on Android version.
     */
    final void stopProxyService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler scheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Cancelling an id that has no pending job does nothing, so stop can be called without
            // a prior start.
            scheduler.cancel(1456267);
            SymLogger.debug("ProxyTaskManager", "JobScheduler Job  canceled.");

        } else {
            Intent stopIntent = new Intent(context, ProxyServiceTask.class);
            stopIntent.setAction("com.lanretro.constraintsscheduler.stop.proxy.service");
            // The stop request also goes through startService. The service reads the stop action
            // and calls stopSelf.
            context.startService(stopIntent);
        }
    }
}
