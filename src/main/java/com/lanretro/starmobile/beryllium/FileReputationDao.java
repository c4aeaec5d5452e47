package com.lanretro.starmobile.beryllium;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.util.List;

/**
 * Data Access Object for FileReputation table.
 */
public final class FileReputationDao
{
    /**
     * Delete all the rows where {@code fullFileSha2} is in the given list.
     *
     * @param database the underlying database
     * @param fullFileSha2s  the list of file hashes to remove from the database
     * @return the total number of rows deleted
     */
    static int deleteReputations(SQLiteDatabase database, List<String> fullFileSha2s)
    {
        // A SQL error midway returns 0, even if some rows were already deleted.
        try {
            int rowcount = 0;
            for (String fullFileSha2 : fullFileSha2s) {
                rowcount += deleteReputationByFileSha2(database, fullFileSha2);
            }
            return rowcount;
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return 0;
        }
    }

    /**
     * Queries file hash mapped reputation.
     *
     * @param database     the underlying database
     * @param fullFileSha2 the file hash
     * @return the cached reputation if found, null if not found
     */
    public static CachedBlob queryReputation(SQLiteDatabase database, String fullFileSha2)
    {
        CachedBlob blob = null;
        String query = "SELECT  * FROM FileReputation WHERE fullFileSha2 = ?";

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, new String[] {String.valueOf(fullFileSha2)});
            // Columns are read by fixed name, so any rename must also change the schema in
            // onCreate.
            if (cursor != null && cursor.moveToFirst()) {
                blob = new CachedBlob();
                String value = cursor.getString(cursor.getColumnIndex("fullFileSha2"));
                if (value != null && IoUtils.parseHex(value) == null) {
                    throw new IllegalArgumentException("Not a valid hex string: " + value);
                }
                blob.name = value;
                // The column is NOT NULL, so the null-content branch in queryReputation only runs
                // for rows made another way.
                blob.content = cursor.getBlob(cursor.getColumnIndex("reputation"));
                blob.offset = cursor.getLong(cursor.getColumnIndex("expiration"));
                blob.flags = cursor.getInt(cursor.getColumnIndex("formatVersion"));
            }
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            blob = null;
        } finally {
            StreamUtils.closeCursor(cursor);
        }
        return blob;
    }

    /**
     * Deletes the reputation rows of the given {@code fullFileSha2}.
     *
     * @param database     the underlying database
     * @param fullFileSha2 the file hash whose reputation is deleted
     * @return the number of rows affected
     */
    private static int deleteReputationByFileSha2(SQLiteDatabase database, String fullFileSha2)
    {
        // Errors are not caught here; callers handle SQLException.
        return database.delete("FileReputation", "fullFileSha2 = ?", new String[] {fullFileSha2});
    }

    /**
     * Inserts a row into the FileReputation table, replacing any existing rows with the same full file sha2.
     *
     * @param database the underlying database
     * @param entry    the entry to insert
     * @return the row id of the inserted entry, or -1 if an error occurred
     */
    public static long insertReputation(SQLiteDatabase database, CachedBlob entry)
    {
        try {
            // Delete then insert keeps one row per hash, the primary key, but the two steps are
            // not in one transaction.
            deleteReputationByFileSha2(database, entry.name);

            ContentValues values = new ContentValues();
            values.put("fullFileSha2", entry.name);
            values.put("expiration", entry.offset);
            values.put("reputation", entry.content);
            values.put("formatVersion", entry.flags);
            return database.insert("FileReputation", null, values);
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return -1L;
        }
    }

    /**
     * Deletes an entry from the FileReputation table.
     *
     * @param database the underlying database
     * @param entry    the entry to delete
     * @return the number of rows affected
     */
    public static int deleteReputation(SQLiteDatabase database, CachedBlob entry)
    {
        try {
            return deleteReputationByFileSha2(database, entry.name);
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return 0;
        }
    }

    /**
     * Deletes all reputations in the FileReputation table.
     *
     * @param database the underlying database
     * @return the number of rows affected
     */
    public static int deleteAllReputations(SQLiteDatabase database)
    {
        try {
            // A null where clause deletes every row and returns the count.
            return database.delete("FileReputation", null, null);
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return 0;
        }
    }
}
