/*
 * Sends a weekly heartbeat analytics event from a periodic job, at most once per 7 days.
 * scheduleHeartbeat schedules the job only if none exists, with a 5-minute initial delay and a
 * 7-day period. Each run compares the stored last-sent time with the interval, sends only when
 * more time has passed, and then records the new time.
 */
package com.lanretro.feature.psl;

import android.content.Context;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;

import java.util.concurrent.TimeUnit;

public class GoogleAnalyticsHeartbeatJob extends ConstraintJob {

    @Override
    public void onStart(Context context, ConstraintsScheduler scheduler,
                        ConstraintJobInfo jobInfo, int startId) {

        sendHeartbeatIfDue(context);
        // The send is synchronous from this job's view, so the job finishes right after it.
        finish();
    }

    @Override
    public void onStop(Context context, ConstraintsScheduler scheduler,
                       ConstraintJobInfo jobInfo, int startId) {
        // do nothing
    }

    static void sendHeartbeatIfDue(Context context) {
        if (!wasSentRecently(context)) {
            sendHeartbeat(context);
        }
    }

    static void sendHeartbeat(Context context) {
        GoogleAnalyticsHelper analyticsHelper = new GoogleAnalyticsHelper();
        analyticsHelper.sendEvent("Heartbeat", "WeeklyHeartbeat");
        recordSentTime(context);
    }

    private static boolean wasSentRecently(Context context) {
        long lastTime = ServiceLocator.getInstance().getPreferences(
                context).getLong("GA_HEARTBEAT_LAST_SENT_TIME", 0);
        // Example: never sent means lastTime 0, the difference is huge, and it sends. Sent 6 days
        // ago: 6 days ≤ 7 days, so it skips. Exactly 7 days also skips because of ≤. A clock set
        // backwards gives a negative difference and skips.
        return System.currentTimeMillis() - lastTime <= getHeartbeatInterval();
    }

    private static void recordSentTime(Context context) {
        // apply writes asynchronously; the value in memory updates immediately.
        ServiceLocator.getInstance().getPreferences(context).edit().putLong(
                "GA_HEARTBEAT_LAST_SENT_TIME", System.currentTimeMillis()).apply();
    }

    static void scheduleHeartbeat() {
        // Jobs are looked up by class name, so an existing schedule is kept unchanged.
        if (ConstraintsScheduler.getInstance().getJobInfo(GoogleAnalyticsHeartbeatJob.class.getName()) == null) {
            ConstraintsScheduler.getInstance().schedule(new JobInfoBuilder(GoogleAnalyticsHeartbeatJob.class)
                    .setInitialDelay(5 * 60 * 1000L)// delay 5 minutes
                    .setPeriodicInterval(getHeartbeatInterval())
                    .build());
        }
    }

    private static long getHeartbeatInterval() {
        // 7 days is 604,800,000 ms, used both as the job period and as the minimum gap between
        // sends.
        return TimeUnit.DAYS.toMillis(7);
    }
}
