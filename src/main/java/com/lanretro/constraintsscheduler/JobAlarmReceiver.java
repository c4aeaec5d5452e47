package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * For internal use only.
 *
 * <p>Class is used to receive all alarms which are required to start the {@link ConstraintJob}.
 */
public class JobAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String jobClass = intent.getStringExtra("job_class");
        // -1 is the fallback when the extra is missing; a job that is not stored also gets -1 from
        // getJobId.
        int uniqueJobId = intent.getIntExtra("job_id", -1);
        int databaseJobId = new JobStorage(context).getJobId(jobClass);

        /*
         * For cases where the alarm is set again for same job class,
         * we would get multiple broadcasts for alarm.
         * To make sure we only process the last one we matched with db.
         */
        if (jobClass != null && uniqueJobId == databaseJobId) {
            ConstraintsScheduler.getInstance().executeJob(jobClass);
        }
    }
}
