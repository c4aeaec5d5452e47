package com.lanretro.starmobile.beryllium;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data Access Object for the table FileHash.
 */
public final class FileHashDao
{
    /**
     * Inserts a mapping from sfSha2 to fullFileSha2.
     *
     * @param database the underlying database
     * @param entry    the mapping from sfSha2 to other data
     * @return the row id of the inserted mapping, or -1 if an error occurred
     */
    public static long insertFileHash(SQLiteDatabase database, ScanInfo entry)
    {
        try {
            // A duplicate sfSha2 and lastModifiedTime pair breaks the UNIQUE rule, and this insert
            // then returns -1.
            return database.insert("FileHash", null, toContentValues(entry));
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return -1L;
        }
    }

    private static ContentValues toContentValues(ScanInfo entry)
    {
        ContentValues values = new ContentValues();
        // Field names of ScanInfo do not match the columns; this mapping and queryFileHash must
        // stay in step.
        values.put("sfSha2", entry.name);
        values.put("lastModifiedTime", entry.timestamp);
        values.put("fullFileSha2", entry.path);
        values.put("packageName", entry.hash);
        values.put("signerKeySha2", entry.signature);

        return values;
    }

    /**
     * Queries the mapping from sfSha2 to other data.
     *
     * @param database         the underlying database
     * @param sha256           the Symantec file sha2 of the file
     * @param lastModifiedTime Unix epoch of the last modification time of the file
     * @return the matching mapping, or null if not found
     */
    static ScanInfo queryFileHash(SQLiteDatabase database, final byte[] sha256, final long lastModifiedTime)
    {
        // The hash is hex digits and the time is a long, so the query text holds only those
        // values.
        String query = "SELECT * FROM FileHash WHERE sfSha2 = '" + IoUtils.toHex(sha256) + "' AND lastModifiedTime = " +
                       lastModifiedTime;
        ScanInfo entry = null;
        // A null database gives null with no query.
        if (database == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null /*selectionArgs*/);
            if (cursor != null && cursor.moveToFirst()) {
                entry = new ScanInfo();
                int index = cursor.getColumnIndex("sfSha2");
                if (-1 != index) {
                    String value = cursor.getString(index);
                    // A stored value that is not valid hex throws instead of returning a partial
                    // entry.
                    if (value != null && IoUtils.parseHex(value) == null) {
                        throw new IllegalArgumentException("Not a valid hex string: " + value);
                    }
                    entry.name = value;
                }
                index = cursor.getColumnIndex("fullFileSha2");
                if (-1 != index) {
                    String value = cursor.getString(index);
                    if (value != null && IoUtils.parseHex(value) == null) {
                        throw new IllegalArgumentException("Not a valid hex string: " + value);
                    }
                    entry.path = value;
                }
                index = cursor.getColumnIndex("packageName");
                if (-1 != index) {
                    entry.hash = cursor.getString(index);
                }
                index = cursor.getColumnIndex("signerKeySha2");
                if (-1 != index) {
                    String value = cursor.getString(index);
                    if (value != null && IoUtils.parseHex(value) == null) {
                        throw new IllegalArgumentException("Not a valid hex string: " + value);
                    }
                    entry.signature = value;
                }
                index = cursor.getColumnIndex("lastModifiedTime");
                if (-1 != index) {
                    entry.timestamp = cursor.getLong(index);
                }
                /*
                 * If two or more rows meet the query, we should return only
                 * the first row.
                 */
            }
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            entry = null;
        } finally {
            StreamUtils.closeCursor(cursor);
        }
        return entry;
    }

    /**
     * Returns an empty list, never null, for a null cursor, a missing column or no rows.
     */
    private static List<String> readFullFileSha2s(Cursor cursor)
    {
        List<String> fullFileSha2s = new ArrayList<>();
        if (cursor == null) {
            return fullFileSha2s;
        }

        int index = cursor.getColumnIndex("fullFileSha2");
        if (-1 == index) {
            return fullFileSha2s;
        }

        if (cursor.moveToFirst()) {
            do {
                fullFileSha2s.add(cursor.getString(index));
            } while (cursor.moveToNext());
        }
        return fullFileSha2s;
    }

    /**
     * Queries file sha2s by signer key.
     *
     * @param database     the underlying database
     * @param signerKeySha2 the signer key sha2 of the file
     * @return the file hashes of the given signer key, or an empty list
     */
    public static List<String> queryFullFileSha2BySignerKey(SQLiteDatabase database, String signerKeySha2)
    {
        String query = "SELECT * FROM FileHash WHERE signerKeySha2 = ?";
        if (database == null) {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try {
            // String.valueOf turns a null key into the text "null", so a null key finds no real
            // rows.
            cursor = database.rawQuery(query, new String[] {String.valueOf(signerKeySha2)});
            return readFullFileSha2s(cursor);
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return Collections.emptyList();
        } finally {
            StreamUtils.closeCursor(cursor);
        }
    }

    /**
     * Queries file sha2s by package name and signer key.
     *
     * @param database     the underlying database
     * @param packageName  the package name of the file
     * @param signerKeySha2 the signer key sha2 of the file
     * @return the file hashes of the given signer key and package name, or an empty list
     */
    public static List<String> queryFullFileSha2ByPackageAndSigner(
                    SQLiteDatabase database, String packageName, String signerKeySha2)
    {
        // Unlike the signer-only query, this one has no null-database check.
        String query = "SELECT * FROM FileHash WHERE packageName = ? AND signerKeySha2 = ?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, new String[] {String.valueOf(packageName),
                                                            String.valueOf(signerKeySha2)});
            return readFullFileSha2s(cursor);
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return Collections.emptyList();
        } finally {
            StreamUtils.closeCursor(cursor);
        }
    }

    /**
     * Updates a mapping from sfSha2 to fullFileSha2 by {@code sfSha2}.
     *
     * @param database the underlying database
     * @param entry    the updated mapping from sfSha2
     * @return the number of rows affected
     */
    public static int updateFileHash(SQLiteDatabase database, ScanInfo entry)
    {
        try {
            // Matches on both key columns, so only the row for that exact modification time
            // changes.
            return database.update("FileHash",
                                   toContentValues(entry),
                                   "sfSha2 = ? AND lastModifiedTime = ?",
                                   new String[] {entry.name, Long.toString(entry.timestamp)});
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return 0;
        }
    }

    /**
     * Deletes a mapping from sfSha2 to fullFileSha2 by {@code sfSha2}.
     *
     * @param database the underlying database
     * @param entry    the mapping to delete
     * @return the number of rows affected
     */
    public static int deleteFileHash(SQLiteDatabase database, ScanInfo entry)
    {
        try {
            // Deletes rows for every modification time of this sfSha2.
            return database.delete("FileHash", "sfSha2 = ?", new String[] {entry.name});
        } catch (SQLException e) {
            StarMobileLog.error("Beryllium database error.", e);
            return 0;
        }
    }
}
