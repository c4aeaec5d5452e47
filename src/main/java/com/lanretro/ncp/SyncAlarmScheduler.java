/*
 * Schedules a one-shot broadcast to RetrySyncReceiver an hour ahead, cancels it, and checks
 * whether one is pending. All three methods build the same Intent with request code 0, so they
 * address one PendingIntent, and scheduling cancels any earlier alarm first.
 */
package com.lanretro.ncp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.util.Date;

final class SyncAlarmScheduler {
    private final Context context;

    SyncAlarmScheduler(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    final void scheduleRetrySync() {
        SymLogger.debug("SyncAlarmManager", "starting new schedule retry sync alarm for ncp");
        cancelRetrySyncAlarms();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, RetrySyncReceiver.class);
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Elapsed realtime counts from boot, sleep included, so wall-clock changes do not move the
        // alarm; at 5,000,000 ms since boot the alarm is set for 8,600,000.
        long firstTime = SystemClock.elapsedRealtime();
        //  1 hour (in ms)
        long retryTime = 3600000;
        firstTime += retryTime;

        // Log only: the wall-clock time mirrors the same one-hour offset.
        SymLogger.debug("SyncAlarmManager", "Alarm registered at time : " + new Date(System.currentTimeMillis() + retryTime));
        am.set(AlarmManager.ELAPSED_REALTIME, firstTime, pIntent);
    }

    final void cancelRetrySyncAlarms() {
        SymLogger.debug("SyncAlarmManager", "canceling all previous retry sync alarms");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, RetrySyncReceiver.class);
        // Cancelling both the alarm and the PendingIntent makes the FLAG_NO_CREATE lookup in
        // hasRetrySyncAlarm return null afterwards.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pi != null) {
            SymLogger.debug("SyncAlarmManager", "Alarm is canceled.");
            am.cancel(pi);
            pi.cancel();
        }
    }

    final boolean hasRetrySyncAlarm() {
        Intent intent = new Intent(context, RetrySyncReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }
}
