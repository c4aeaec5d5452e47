package com.lanretro.forcedlayoutupdate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps one RTC_WAKEUP alarm, with its due time stored in preferences.
 */
final class AlarmScheduler {

  static void scheduleAlarm(Context context, long interval) {
    long current = System.currentTimeMillis();

    // With no stored time the default is now plus interval, which is neither timeup nor scheduled,
    // so a new alarm is set.
    long nextRunTime = context.getSharedPreferences("ForcedLayoutUpdateAlarm", Context.MODE_PRIVATE).getLong("NextAlarmTime", System.currentTimeMillis() + interval);
    boolean timeup = nextRunTime <= current;
    // An alarm still due within one interval is kept; an overdue one or one further out is
    // rescheduled.
    boolean scheduled = current < nextRunTime && nextRunTime < (current + interval);
    if (timeup) {
      // Sends the report first when the stored alarm time has passed, then falls through to set a
      // new alarm.
      ForcedLayoutUpdateEngine.getInstance().sendReport();
    }
    Intent it = new Intent("com.lanretro.forcedlayoutupdate.action.ALARM_ON_TIME");
    it.setClass(context, ForcedLayoutUpdateBroadcastReceiver.class);
    if (scheduled && PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_NO_CREATE) != null) {
      return;
    }
    // Request code 0 with FLAG_UPDATE_CURRENT replaces any earlier alarm instead of stacking
    // another.
    PendingIntent pit = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.set(AlarmManager.RTC_WAKEUP, current + interval, pit);
    context.getSharedPreferences("ForcedLayoutUpdateAlarm", Context.MODE_PRIVATE).edit().putLong("NextAlarmTime", current + interval).apply();
  }
}
