/*
 * Schedules and cancels the alarm that starts the scheduled contact backup in BackupService.
 * scheduleAlarm sets a one-shot wall-clock alarm whose intent carries the retry count and asks for
 * a checksum comparison with the last backup. cancelAlarm rebuilds a matching PendingIntent to
 * clear that alarm.
 */
package com.lanretro.feature.backup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class BackupAlarmManager {
    private final Context context;

    BackupAlarmManager(Context context) {
        this.context = context.getApplicationContext();
    }

    final void scheduleAlarm(long triggerTime, int retryCount) {
        // A negative trigger time means no backup should be scheduled, so any pending alarm is
        // cleared instead.
        if (triggerTime < 0L) {
            this.cancelAlarm();
        } else {
            Intent intent = new Intent(this.context, BackupService.class);
            intent.setAction("backup.intent.action.BACKUP_CONTACT");
            intent.putExtra("backup.intent.extra.IS_SCHEDULED_BACKUP", true);
            intent.putExtra("backup.intent.extra.SCHEDULED_BACKUP_RETRY_COUNT", retryCount);
            intent.putExtra("backup.intent.extra.COMPARE_LAST_BACKUP_CHECKSUM", true);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the service is started as a foreground service, because background
                // service starts are restricted there.
                pendingIntent = PendingIntent.getForegroundService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new call
            // replaces the earlier alarm and its extras; RTC does not wake the device.
            alarmManager.set(AlarmManager.RTC, triggerTime, pendingIntent);
        }

    }

    protected final void cancelAlarm() {
        // No extras are added here, because PendingIntent matching ignores extras; the component
        // and action alone match the scheduled intent.
        Intent intent = new Intent(this.context, BackupService.class);
        intent.setAction("backup.intent.action.BACKUP_CONTACT");
        // Must be the same kind of PendingIntent as the one created in scheduleAlarm.
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pendingIntent = PendingIntent.getForegroundService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
