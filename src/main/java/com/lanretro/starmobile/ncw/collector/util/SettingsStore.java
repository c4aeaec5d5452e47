/*
 * Keeps string key/value settings as rows of the collector's ContentProvider, matched on the
 * "option" column with the text in "value". Typed getters and putters convert booleans and longs
 * to and from that string. Reads fall back to a default on a missing row or any error, and writes
 * query first to choose between insert and update. The remaining helpers derive a timestamp cutoff
 * from runtime-info records, run a one-time database-size check that may delete the database
 * files, read the collector_enable row, and broadcast an alarm-not-working intent.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.Constants;
import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.export.SettingsContract;
import com.lanretro.starmobile.ncw.collector.runtimeinfo.RuntimeInfoUri;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProvider;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;

public final class SettingsStore implements Constants {

    /**
     * parseBoolean does not throw and gives true only for "true" in any letter case, so a missing
     * row or any other stored text gives false.
     */
    public static Boolean getBooleanSetting(String key) {
        final String def = "false";
        String value = getStringSetting(key, def);
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * A stored value that is not a number, e.g. "abc", falls back to def.
     */
    public static Long getLongSetting(String key, long def) {
        final String newDef = String.valueOf(def);
        String value = getStringSetting(key, newDef);
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Uses the first matching row only. Errors are logged and leave def as the result.
     */
    public static String getStringSetting(String key, String def) {
        String value = def;
        Cursor cursor = null;
        try {
            cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(
                SettingsContract.settings, new String[] { "value" },
                "option=?", new String[] { key }, null);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            CollectorUtils.logErrorWithException("readSettingString fail", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Nothing is written if the query returns a null cursor. The update branch changes every row
     * whose option equals key.
     */
    public static void putStringSetting(String key, String value) {
        Cursor cursor = null;
        try {
            cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(
                SettingsContract.settings, new String[] { "_id" },
                "option=?", new String[] { key }, null);
            if (cursor != null) {
                ContentValues values = new ContentValues();
                if (cursor.getCount() == 0) {
                    values.put("option", key);
                    values.put("value", value);
                    CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).insert(
                        SettingsContract.settings, values);
                } else {
                    values.put("value", value);
                    CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).update(
                        SettingsContract.settings, values, "option=?",
                        new String[] { key });
                }
            }
        } catch (Exception e) {
            CollectorUtils.logErrorWithException("writeSettingString fail", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void putBooleanSetting(String key, boolean value) {
        putStringSetting(key, String.valueOf(value));
    }

    public static void putLongSetting(String key, long value) {
        putStringSetting(key, String.valueOf(value));
    }

    public static void saveUploadTime() {
        // Stored as epoch milliseconds, in text form like every other setting.
        putLongSetting("op_last_uploadtime", System.currentTimeMillis());
    }

    /**
     * Records are sorted newest first. When there are more than N = max records, the row at
     * position N (the N+1th newest) is read. With N = 100 and 150 rows, the result is that row's
     * time plus one. Otherwise, or on any error, -1 is returned.
     */
    public static long getNthTimestamp() {
        Cursor cursor = null;
        try {
            cursor =
                CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
                    .query(RuntimeInfoUri.URI, new String[] { "time" }, null,
                        null, "time desc");
            if (cursor != null && cursor.getCount() > CollectorSettings.getMaxCollectRecordsCount()) {
                if (cursor.moveToPosition((int) CollectorSettings.getMaxCollectRecordsCount())) {
                    return cursor.getLong(0) + 1;
                }
            }
        } catch (Throwable e) {
            // Any failure yields -1.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Returns null without marking the issue solved when it was already solved or the database
     * size is zero or less. Otherwise it marks the issue solved and returns the collector_enable
     * value read before any deletion.
     */
    public static Boolean checkDatabaseStorage() {
        if (CollectorSettings.isDataIssueSolved()) {
            return null;
        }

        final Context context = CollectorManager.getContext();
        final long size = CollectorDataProvider.getDatabaseFilesSize(context);
        Log.i("Smrs:ncw", CollectorUtils.formatLocale("Checking if there is internal storage issue, DB size: %d K.",
            new Object[]{Long.valueOf(size / 1024)}));

        if (size <= 0) {
            return null;
        }

        // Read before the possible deletion below, so the returned value reflects the old
        // database.
        Boolean enable = readCollectorEnabled();
        if (enable != null) {
            Log.i("Smrs:ncw", "Got collector enabled info from DB : " + enable.toString());
        }

        // DB files of 8 MB or more are always cleared.
        boolean shouldClear = true;
        // Below 8 MB, files are cleared only when they exceed 300 KB and free space is smaller
        // than them. For example, a 500 KB database with 200 KB free is cleared, while a 200 KB
        // one is always kept.
        if (size < (8 * 1024 * 1024)) {
            long avail = DeviceUtils.getFreeDataSpace();
            if ((size > 300 * 1024) && (avail < size)) {
                Log.i("Smrs:ncw", CollectorUtils.formatLocale("Not enough space for DB upgrading! Available Space: %d K.",
                    new Object[]{Long.valueOf(avail / 1024)}));
            } else {
                shouldClear = false;
            }
        }

        if (shouldClear) {
            Log.i("Smrs:ncw", "Force deleting all NCW database files...");
            CollectorDataProvider.deleteDatabaseFiles(context);
        }

        CollectorSettings.setDataIssueSolved();
        return enable;
    }

    /**
     * Gives null when the cursor is null or no row exists, otherwise parseBoolean of the first
     * column. Query exceptions are not caught here.
     */
    public static Boolean readCollectorEnabled() {
        Boolean enable = null;
        Cursor cursor = null;
        try {
            ContentProvider provider = CollectorDataProviderHolder.getInstance(CollectorManager.getContext());
            cursor = provider.query(SettingsContract.settings, new String[] { "value" },
                "option=?", new String[] { "collector_enable" }, null);

            if (cursor == null) {
                return null;
            }
            if (cursor.moveToNext()) {
                enable = Boolean.parseBoolean(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return enable;
    }

    /**
     * The explicit component limits delivery to that receiver in this app's package. Any failure,
     * including from send(), is only logged.
     */
    public static void sendAlarmNotWorking() {
        try {
            ComponentName component = new ComponentName(CollectorManager.getContext().getPackageName(),
                    "com.lanretro.starmobile.ncw.CollectorAlarmReceiver");
            Intent intent = new Intent("com.lanretro.starmobile.ncw.collector.intent.action.ALARM_NOT_WORKING");
            intent.setComponent(component);

            int flags = PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    CollectorManager.getContext(), 0, intent, flags);
            pendingIntent.send();
        } catch (Throwable t) {
            CollectorUtils.logErrorWithException("broadcast fail", t);
        }
    }
}
