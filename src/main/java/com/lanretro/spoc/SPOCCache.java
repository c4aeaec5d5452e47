/*
 * Keeps, for the whole process, the last FCM registration result for each network type in the
 * spoc_register_cache SQLite table. getInstance lazily creates the single instance with
 * double-checked locking, and that instance opens a writable database once. updateCache2 and
 * getEntry are synchronized on that instance, so a lookup followed by an insert or update runs
 * without another cache call interleaving.
 */
package com.lanretro.spoc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.util.Locale;

public class SPOCCache {

    private static SPOCCache instance;

    private final SQLiteDatabase database;

    /**
     * Only the first caller's context is used to open the database, and contexts passed later are
     * ignored.
     */
    static SPOCCache getInstance(@NonNull Context context) {
        if (SPOCCache.instance == null) {
            synchronized (SPOCCache.class) {
                if (SPOCCache.instance == null) {
                    SPOCCache.instance = new SPOCCache(context);
                }
            }
        }

        return SPOCCache.instance;
    }

    private SPOCCache(@NonNull Context context) {
        this.database = new SpocDatabaseHelper(context).getWritableDatabase();
    }

    /**
     * Acts as an upsert on network_type: with no row it inserts, otherwise it overwrites id, time
     * and status, so the table holds at most one row per network type.
     */
    final synchronized void updateCache2(int networkType, String networkId, long timestamp, int status) {
        SymLogger.debug("SPOCCache", String.format(Locale.US, "updateCache(%d, %d, %d)", networkType, timestamp, status));

        ContentValues values;
        CacheEntry entry = this.getEntry(networkType);
        if (entry == null) {
            values = new CacheEntry(networkType, networkId, timestamp, status).toContentValues();
            this.database.insert("spoc_register_cache", null, values);
        } else {
            values = new CacheEntry(networkType, networkId, timestamp, status).toContentValues();
            this.database.update("spoc_register_cache", values, "network_type=?", new String[]{String.valueOf(networkType)});
        }
    }

    final synchronized CacheEntry getEntry(int networkType) {
        Cursor cursor = null;
        CacheEntry entry = null;

        try {
            // Returns null when no row matches, reads only the first row otherwise, and closes the
            // cursor in finally even if reading a column throws.
            cursor = this.database.query("spoc_register_cache", null, "network_type=?", new String[]{String.valueOf(networkType)}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex("network_id"));
                long lastCheck = cursor.getLong(cursor.getColumnIndex("last_check"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                entry = new CacheEntry(networkType, id, lastCheck, status);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return entry;
    }
}
