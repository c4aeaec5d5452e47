/*
 * Records one activity-log event by inserting its tag, message, title, numeric level and the
 * current time in milliseconds through the log content provider, which stores the row and trims
 * old ones.
 */
package com.pritario.activitylog;

import android.content.ContentValues;
import android.content.Context;

public final class ActivityLogWriter {

    /**
     * Severity stored in the level column as 1, 2 or 3.
     */
    public enum LogLevel {
        INFO(1),
        WARNING(2),
        ERROR(3);

        private final int numValue;
        LogLevel(int numValue){
            this.numValue = numValue;
        }
        public int getValue() { return numValue;}

    }

    public static void writeLog(Context context, String tag, String message, String title, LogLevel logLevel){
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag", tag);
        contentValues.put("message", message);
        contentValues.put("title", title);
        contentValues.put("level", logLevel.getValue());
        contentValues.put("time", System.currentTimeMillis());
        // The URI returned by insert is discarded, so a refused insert goes unnoticed here.
        context.getContentResolver().insert(ActivityLogContract.Events.contentUri(context), contentValues);
    }
}
