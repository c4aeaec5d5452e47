/*
 * Static helpers over the CallReputation table: lookup by phone-number hash, insert that replaces
 * an existing row, delete by hash, and single-value queries. Each method catches SQLException,
 * logs it and returns a sentinel instead of throwing: null from queryRecord, -1 from insertRecord
 * and queryLong, 0 from deleteRecord. Callers therefore check return values rather than expect a
 * database exception. Cursors are closed in finally blocks on every path.
 */
package com.lanretro.starmobile.ahoy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.utils.IoUtils;

/**
 * Holds database access methods for the Ahoy database.
 *
 */
public final class ReputationDao {

    /**
     * Find an object by the unique field.
     *
     * @param database The database to query against
     * @param hash32 The hash32 to look for
     * @return a CallReputationRecord, or null when none is found
     */
    public static CallReputationRecord queryRecord(SQLiteDatabase database, String hash32) {
        Cursor cursor = null;
        CallReputationRecord out = null;
        try {
            // The hash is bound as a parameter, and the column is declared COLLATE NOCASE, so
            // upper- and lower-case hex both match.
            String query = " SELECT * FROM CallReputation" +
                    " WHERE phoneNumberSha2 = ?";

            StarMobileLog.debug("query: " + query);
            cursor = database.rawQuery(query, new String[]{String.valueOf(hash32)});
            // Only the first row is read; an empty result leaves out as null.
            if (cursor != null && cursor.moveToFirst()) {
                CallReputationRecord record = new CallReputationRecord();
                String columnName = "phoneNumberSha2";
                String val = cursor.getString(cursor.getColumnIndex(columnName));
                // hexToBytes returning null marks a malformed value; IllegalArgumentException is
                // not a SQLException, so it escapes to the caller after finally closes the cursor,
                // and ReputationQuery turns it into an error result with code 1.
                if (val != null && IoUtils.hexToBytes(val) == null) {
                    // Reject non-hex values.
                    throw new IllegalArgumentException("Not a valid hex string: " + val);
                }
                record.phoneNumberSha2 = val;
                columnName = "classification";
                record.classification = cursor.getString(cursor.getColumnIndex(columnName));
                columnName = "callerType";
                record.callerType = cursor.getString(cursor.getColumnIndex(columnName));
                columnName = "topic";
                record.topic = cursor.getString(cursor.getColumnIndex(columnName));
                columnName = "numberReports";
                // The count columns are declared INT8 but are read as int here.
                record.numberReports = cursor.getInt(cursor.getColumnIndex(columnName));
                columnName = "numberBlocks";
                record.numberBlocks = cursor.getInt(cursor.getColumnIndex(columnName));
                columnName = "numberMisses";
                record.numberMisses = cursor.getInt(cursor.getColumnIndex(columnName));
                columnName = "numberRejects";
                record.numberRejects = cursor.getInt(cursor.getColumnIndex(columnName));
                columnName = "source";
                record.source = cursor.getString(cursor.getColumnIndex(columnName));
                columnName = "expiration";
                // Epoch milliseconds; CallHasher treats Long.MAX_VALUE as a record that never
                // expires.
                record.expiration = cursor.getLong(cursor.getColumnIndex(columnName));
                columnName = "formatVersion";
                record.formatVersion = cursor.getInt(cursor.getColumnIndex(columnName));
                out = record;
            }
        } catch (SQLException px) {
            StarMobileLog.error("Ahoy database error. ", px);
        } finally {
            if (cursor != null) {
                StreamUtils.closeCursor(cursor);
            }
        }
        return out;
    }

    /**
     * Creates a record by the unique field.
     *
     * @param database The database to query against
     * @param record The record object to insert.
     * @return rowID
     */
    public static long insertRecord(SQLiteDatabase database, CallReputationRecord record) {
        // -1 is also what SQLiteDatabase.insert returns on failure, so every failed insert reports
        // -1.
        long rowId = -1;

        try {
            // removes outdated cached entry
            deleteRecord(database, record);

            ContentValues values = new ContentValues();
            values.put(
                    "phoneNumberSha2",
                    record.phoneNumberSha2
            );
            values.put("expiration", record.expiration);
            values.put(
                    "formatVersion",
                    record.formatVersion
            );
            values.put("classification", record.classification);
            values.put("callerType", record.callerType);
            values.put("topic", record.topic);
            values.put("numberReports", record.numberReports);
            values.put("numberBlocks", record.numberBlocks);
            values.put("numberMisses", record.numberMisses);
            values.put("numberRejects", record.numberRejects);
            values.put("source", record.source);
            rowId = database.insert("CallReputation", null, values);
        } catch (SQLException px) {
            StarMobileLog.error("Ahoy database error.", px);
        }
        return rowId;
    }

    /**
     * Delete the object from the database.
     *
     * @param database The database to query against
     * @param record The record to delete
     * @return count of rows affected
     */
    public static int deleteRecord(SQLiteDatabase database, CallReputationRecord record) {
        // Stays 0 both when no row matched and when the delete failed.
        int affectedRows = 0;
        try {
            affectedRows = database.delete("CallReputation",
                    "phoneNumberSha2 = ?",
                    new String[] {
                            record.phoneNumberSha2
                    });
        } catch (SQLException listEx) {
            StarMobileLog.error("Ahoy database error.", listEx);
        }
        return affectedRows;
    }


    /**
     * query long.
     *
     * @param database database
     * @param rawSQL raw SQL
     * @return long value of query result
     */
    public static long queryLong(SQLiteDatabase database, String rawSQL) {
        Cursor cursor = null;
        // -1 is returned when the cursor has no row or the query fails.
        long out = -1;
        try {
            // No bind arguments are passed, so rawSQL must be a complete statement.
            cursor = database.rawQuery(rawSQL, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Reads column 0 of the first row only, which suits single aggregates such as
                // count or min.
                out = cursor.getLong(0);
            }
        } catch (SQLException ex) {
            StarMobileLog.error("Ahoy database error. ", ex);
        } finally {
            if (cursor != null) {
                StreamUtils.closeCursor(cursor);
            }
        }
        return out;
    }
}
