/*
 * Decides when the next TaskExecutor job runs and submits it to ConstraintsScheduler. scheduleTask
 * does nothing while a task is running. Otherwise it cancels any pending job, measures the time
 * since the stored last_successful_call_time, and picks a delay from OutputParameters: the
 * new-install path uses tm, tu and the charging state, and the unsent-events path uses tl. The
 * caller's timeReq is added to that delay, and the job carries a TASK_TYPE extra naming the path
 * that chose it.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.Constraints;
import com.lanretro.constraintsscheduler.ConstraintsBuilder;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.symlog.SymLogger;

import java.util.Date;

final class TaskScheduler {

    private Context context;

    TaskScheduler(final Context context) {
        this.context = context;
    }

    /*
        timeReq decides when this task should be executed
     */
    final void scheduleTask(final long timeReq) {
        final long scheduleTime;

        // Returning here leaves any previously scheduled job in place, because the cancel below is
        // never reached.
        if (TaskExecutor.isRunning()) {
            SymLogger.debug("TaskScheduler", "Already another task is in progress. Not scheduling a new task.");
            return;
        }

        long currTime = new Date().getTime();

        LifecycleStore lifecycleStore = new LifecycleStore(context);
        long lastCallTime = lifecycleStore.getLongPreference("last_successful_call_time", 0);
        // With no stored time, the default of 0 makes this the whole epoch time, so the threshold
        // comparisons below treat the last call as long overdue.
        long timeSinceLastCall = currTime - lastCallTime;

        OutputParameters outputParameters = new LifecycleStore(context).getOutputParameters();

        Bundle extras = new Bundle();

        ConstraintsScheduler constraintsScheduler = ConstraintsScheduler.getInstance();
        // Any pending job is cancelled first, so when neither branch below schedules one, no job
        // remains queued.
        constraintsScheduler.cancel(TaskExecutor.class.getName());

        if (new EventQueue(context).isNewInstall()) {
            long tm = outputParameters.getTm();
            long tu = outputParameters.getTu();
            // For example, tm = 3600000 with 1000000 ms since the last call gives a delay of
            // 2600000 ms. Between tm and tu the delay depends on charging, and at or beyond tu it
            // is 0.
            if (timeSinceLastCall <= tm) {
                scheduleTime = tm - timeSinceLastCall;
            } else if (timeSinceLastCall < tu) {
                boolean isPowerConnected = isPowerConnected(context);
                if (isPowerConnected) {
                    scheduleTime = 60 * 60 * 1000; // after 60 min
                } else {
                    scheduleTime = 120 * 60 * 1000; // after 120 min
                }
            } else {
                scheduleTime = 0;
            }

            long delayTime = scheduleTime + timeReq;
            extras.putString("TASK_TYPE", "REGULAR_TASK");
            scheduleJob(delayTime, extras);
            // This branch returns, so the unsent-events check below runs only when isNewInstall is
            // false.
            return;
        }

        if (new EventQueue(context).hasUnsentEvents()) {
            long tl = outputParameters.getTl();
            if(timeSinceLastCall < tl) {
                scheduleTime = tl - timeSinceLastCall;
            } else {
                scheduleTime = 0;
            }
            long delayTime = scheduleTime + timeReq;
            extras.putString("TASK_TYPE", "URGENT_TASK");
            scheduleJob(delayTime, extras);
        }
    }

    // Reads the sticky battery broadcast; true only while the status is "charging"
    private static boolean isPowerConnected(final Context context) {
        // Registering a null receiver only returns the current sticky battery intent and registers
        // nothing; a null result means none was available.
        final Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryStatus == null) {
            SymLogger.error("Utils", "fail to get battery charging state. return false.");
            return false;
        }
        return 2 == batteryStatus.getIntExtra("status", 4);
    }

    private static void scheduleJob(final long delayTime, final Bundle extras) {
        // The same charging, network and battery-level constraints are attached to every job,
        // whatever its TASK_TYPE.
        final Constraints jobConstraints = new ConstraintsBuilder(0)
                .requireCharging()
                .requireNetwork()
                .requireBatteryLevel()
                .build();

        ConstraintJobInfo jobInfo = new JobInfoBuilder(TaskExecutor.class)
                .addNetworkConstraint(jobConstraints)
                .setInitialDelay(delayTime)
                .setExtras(extras)
                .build();
        ConstraintsScheduler.getInstance().schedule(jobInfo);
        SymLogger.info("TaskScheduler", "Job Scheduled with delay =" + delayTime + " TaskType = "+extras.getString("TASK_TYPE"));
    }
}
