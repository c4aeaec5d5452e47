/*
 * Keeps queued ping tasks in a SQLite table named "task", one row per ping with an id, URL-encoded
 * content and an optional mid. addPing turns a key/value map into a query-string body and stores
 * it through insertPing. assignMid later fills in the mid on rows still lacking one, and getPings
 * reads rows newest first. Each database method opens a connection from the shared helper and
 * closes it in its finally block. A SQLiteException is logged and turned into a fallback return
 * value instead of being thrown.
 */
package com.lanretro.ping;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PingDatabase {

    private static final String LOG_TAG = "PingDatabase";

    /**
     * Shared by every method below; each call opens its own database handle from it and closes
     * that handle before returning.
     */
    private PingDatabaseHelper databaseHelper;


    public PingDatabase(final Context context) {

        this.databaseHelper = new PingDatabaseHelper(context);
    }

    /**
     * Get all ping tasks from local database.
     */
    @NonNull
    public final List<PingTask> getPings() {

        List<PingTask> pings = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            db = databaseHelper.getWritableDatabase();
            // Passing null for the columns selects every column, and the loop reads them by
            // position 0, 1 and 2 as id, content and mid, so it depends on the table's column
            // order.
            cursor = db.query("task", null, null, null, null, null, " _id desc");
            while (cursor.moveToNext()) {

                PingTask pingTask = new PingTask();
                pingTask.id = cursor.getInt(0);
                pingTask.content = cursor.getString(1);
                pingTask.mid = cursor.getString(2);
                pings.add(pingTask);
            }
        } catch (SQLiteException e) {

            // On failure the rows read so far are still returned, so callers may get a partial or
            // empty list rather than an error.
            SymLogger.error(LOG_TAG, "An exception was thrown: " + e.getMessage(),
                    e);
        } finally {
            // The cursor is closed before the database it reads from.
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }

        return pings;
    }

    /**
     * Insert a ping into local database.
     *
     * @param content Content of the ping
     * @param mid     mid
     * @return  id of the new added row, or -1 on failure
     */
    long insertPing(@NonNull String content, @NonNull String mid) {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("mid", mid);
            // SQLiteDatabase.insert itself returns -1 when the row cannot be added, so callers see
            // -1 for both that case and a caught exception.
            return db.insert("task", null, values);
        } catch (SQLiteException e) {
            SymLogger.error(LOG_TAG, "An exception was thrown: " + e.getMessage(),
                    e);
            return -1L;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Delete a ping from local database.
     *
     * @param id The id of the ping
     * @return Number of deleted pings
     */
    public final int deletePing(int id) {
        SQLiteDatabase db = null;

        try {
            db = databaseHelper.getWritableDatabase();
            // The id is bound as a string argument; an id with no matching row yields 0, the same
            // value returned on an exception.
            int affectedRowCount = db.delete("task", "_id=?",
                    new String[] {Integer.toString(id)});
            SymLogger.debug(LOG_TAG, "Ping(s) deleted- " + affectedRowCount);
            return affectedRowCount;
        } catch (SQLiteException e) {
            SymLogger.error(LOG_TAG, "An exception was thrown: " + e.getMessage(),
                    e);
            return 0;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Get the count of tasks
     * @return the count of tasks, or -1 on failure
     */
    public final int getPingCount() {

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = databaseHelper.getReadableDatabase();
            // The whole table is queried only to read the row count, so the ordering has no effect
            // on the result.
            cursor = db.query("task", null, null, null, null, null, " _id desc");
            return cursor.getCount();
        } catch (SQLiteException e) {
            SymLogger.error(LOG_TAG, "An exception was thrown: " + e.getMessage(),
                    e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public final int assignMid(@NonNull String mid) {

        ContentValues cv = new ContentValues();
        cv.put("mid", mid);
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            // Only rows whose mid is NULL are changed, so rows that already carry a mid keep it;
            // with three rows where one already has a mid, updated is 2.
            int updated = db.update("task", cv, "mid IS NULL", null);
            SymLogger.debug(LOG_TAG, "MID[" + mid + "] updated for " + updated + " Ping(s)");
            return updated;
        } catch (SQLiteException e) {
            SymLogger.error(LOG_TAG, "Failed to update mid.", e);
            return 0;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
    
    public final int countPingsWithoutMid() {

        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {

            db = databaseHelper.getReadableDatabase();
            // Unlike getPingCount, an error here yields 0 rather than -1.
            cursor = db.query("task", null, "mid IS NULL", null, null, null, null);
            return cursor.getCount();
        } catch (SQLiteException e) {

            SymLogger.error(LOG_TAG, "Error to get the count of rows without mid.", e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public final long addPing(@NonNull HashMap<String, String> keyValuePairs, @Nullable String mid) {
        String content;

        try {
            StringBuilder sb = new StringBuilder();
            int counter = 0;
            for (Map.Entry<String, String> entires : keyValuePairs.entrySet()) {
                String key = entires.getKey();
                // Entries with a null value are skipped and logged, so they never reach the
                // content string.
                if (entires.getValue() != null) {
                    // The MID key is left out of the encoded content.
                    if (!key.equalsIgnoreCase("MID")) {

                        // The counter only advances for pairs actually written, so '&' separates
                        // them; {a="1 2", b="x"} becomes "a=1+2&b=x", with pair order following
                        // the HashMap's iteration order.
                        if(counter++ != 0) {
                            sb.append('&');
                        }
                        sb.append(URLEncoder.encode(key, "UTF-8"));
                        sb.append('=');
                        sb.append(URLEncoder.encode(entires.getValue(), "UTF-8"));
                    }
                } else {
                    SymLogger.error(LOG_TAG, "Ignore invalid key: " + key);
                }
            }
            content = sb.toString();

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this wraps a checked
            // exception that encode declares.
            throw new IllegalArgumentException(e);
        }
        // A null mid leaves the row's mid column NULL, which is what assignMid and
        // countPingsWithoutMid look for.
        long id = insertPing(content, mid);
        SymLogger.debug(LOG_TAG, "A ping task inserted: " + id);
        return id;
    }
}
