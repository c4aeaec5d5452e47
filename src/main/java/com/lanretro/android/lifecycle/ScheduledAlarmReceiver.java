package com.lanretro.android.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.Logger;

/**
 * Receiver for the scheduled alarm; runs a scheduled report.
 */
public class ScheduledAlarmReceiver extends BroadcastReceiver {

    /**
     * Runs on the main thread within the broadcast's time limit, so runScheduledReport must not
     * block for long.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("LifecycleAlarmReceiver", "Schedule Alarm onReceive()...");

        // Get an instance of the LifecycleScheduler and run a scheduled report
        new TaskScheduler(context).scheduleTask(0);
    }
}
