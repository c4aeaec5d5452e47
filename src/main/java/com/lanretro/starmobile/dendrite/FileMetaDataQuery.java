/*
 * Reads cached file metadata from the fileMetaData table of a caller-supplied database. One method
 * loads every row into a map keyed by path; another counts the rows. Rows are mapped by column
 * position, so the table's column order must match populateFileMetadata. Failures are logged and
 * reported as null or -1 instead of being thrown.
 */
package com.lanretro.starmobile.dendrite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to query file metadata stored in local database
 *
 */
public final class FileMetaDataQuery {

    /**
     * Fetch all the meta data from the cache, keyed by file path.
     */
    public static Map<String, FileMetaData> getAllFileMetaData(SQLiteDatabase database) {

        // If two rows share a path, the row read later replaces the earlier one in the map.
        Map<String, FileMetaData> fileMetaDataMap = new HashMap<String, FileMetaData>();
        Cursor cursor = null;
        try {
            // Null columns selects every column in table order, which the positional reads below
            // depend on.
            cursor = database.query("fileMetaData", null, null, null, null,
                    null, null);

            // A null cursor leaves the map empty rather than failing.
            while (cursor != null && cursor.moveToNext()) {
                FileMetaData fileMetaData = new FileMetaData();
                populateFileMetadata(cursor, fileMetaData);
                StarMobileLog.debug("Fetch Cached fileMetaData %s, metaData: %s",
                        fileMetaData.path,
                        fileMetaData);
                fileMetaDataMap.put(fileMetaData.path, fileMetaData);
            }

            return fileMetaDataMap;
        } catch (Exception e) {
            StarMobileLog.error("Exception while getting cached signature.", e);
            // Callers must tell null (a failure) apart from an empty map (no rows).
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static long countFileMetaData(SQLiteDatabase database) {
        SQLiteStatement statement = null;
        try {
            String stmt = "select count(*) from fileMetaData;";
            statement = database.compileStatement(stmt);
            return statement.simpleQueryForLong();
        } catch (Exception e) {
            StarMobileLog.error("Exception while count fileMetaData table", e);
            // A real count is never negative, so -1 marks the failure unambiguously.
            return -1;
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * Column 0 is the path and column 1 the name; columns 3 to 5 are flags where any value above 0
     * means true.
     */
    private static void populateFileMetadata(Cursor cursor, FileMetaData fileMetaData) {
        fileMetaData.name = cursor.getString(1);
        fileMetaData.path = cursor.getString(0);
        fileMetaData.lastModified = cursor.getLong(2);
        fileMetaData.readable = cursor.getInt(3) > 0;
        fileMetaData.writable = cursor.getInt(4) > 0;
        fileMetaData.executable = cursor.getInt(5) > 0;
        fileMetaData.size = cursor.getLong(6);
        fileMetaData.md5 = cursor.getString(7);
        fileMetaData.timestamp = cursor.getLong(8);
    }

}
