/*
 * Reads and writes the backup schedule type and the next scheduled timestamp in the private
 * "backup-default" SharedPreferences file.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * A helper class used to retrieve/save Backup Schedule Settings. Settings are saved in SharedPreferences.
 */
public final class BackupSchedulePrefs {

    Context context;

    BackupSchedulePrefs(Context appContext) {
        // Holding the application context rather than the caller's context keeps this helper
        // independent of any Activity's lifetime.
        this.context = appContext.getApplicationContext();
    }

    protected final BackupAlarmManager$ScheduleType getScheduleType() {
        SharedPreferences pref = this.context
                .getSharedPreferences("backup-default", Context.MODE_PRIVATE);
        // A missing key yields OFF's name. A stored name that matches no constant makes valueOf
        // throw, which also falls back to OFF.
        String typeText = pref.getString("SCHEDULE_BACKUP_KEY", BackupAlarmManager$ScheduleType.OFF.name());

        try {
            return BackupAlarmManager$ScheduleType.valueOf(typeText);
        } catch (IllegalArgumentException ex) {
            return BackupAlarmManager$ScheduleType.OFF;
        }
    }

    protected final long getNextScheduledTimestamp() {
        BackupAlarmManager$ScheduleType scheduleType = getScheduleType();
        if (scheduleType == BackupAlarmManager$ScheduleType.OFF) {
            // -1 means no backup is scheduled, because the schedule is OFF.
            return -1L;
        } else {
            SharedPreferences pref = this.context
                    .getSharedPreferences("backup-default", Context.MODE_PRIVATE);
            // When no timestamp has been saved yet, the result is now plus one interval. With an
            // interval of 86,400,000 ms and now at 1,000, it returns 86,401,000.
            long defValue = System.currentTimeMillis() + getScheduleType().getMilliSeconds();
            return pref.getLong("NEXT_SCHEDULED_BACKUP_TIMESTAMP_KEY", defValue);
        }
    }

    final void setNextScheduledTimestamp(long timestamp) {
        SharedPreferences pref = this.context
                .getSharedPreferences("backup-default", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("NEXT_SCHEDULED_BACKUP_TIMESTAMP_KEY", timestamp);
        // apply writes to disk asynchronously, but a read through the same preferences right after
        // already sees the new value.
        editor.apply();
    }

    final void setScheduleType(BackupAlarmManager$ScheduleType type) {
        // Stored by name under the same key that getScheduleType reads.
        this.context.getSharedPreferences("backup-default", Context.MODE_PRIVATE).edit()
                .putString("SCHEDULE_BACKUP_KEY", type.name()).apply();
    }
}
