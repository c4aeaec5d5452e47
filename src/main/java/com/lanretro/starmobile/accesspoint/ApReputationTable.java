/*
 * Stores access-point reputation results in the SQLite table ApReputation, one row per threat.
 * Writing an ApQueryResult first deletes rows with its apId, then inserts the new rows inside a
 * transaction. Reading by apId rebuilds one ApQueryResult whose threat list gets one AccessPoint
 * per row that has a threat name. dropTable removes expired rows and then trims the table to
 * MAX_ROWS. Each method that touches the database catches SQLException, logs it and returns a
 * fallback value instead of throwing.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.QueryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The integer keys used with get and put on ApQueryResult and AccessPoint must match between
 * toContentValues and queryByApId for values to round-trip.
 */
public final class ApReputationTable implements com.lanretro.starmobile.common.shasta.db.Table {
    private static final String TABLE = "ApReputation";

    /**
     * Upper bound on the rows kept after dropTable trims the table.
     */
    private static final long MAX_ROWS = 10000L;

    /**
     * Because _id autoincrements, the UNIQUE pair never rejects a second row for the same apId;
     * several rows per apId hold its threats.
     */
    private static final String CREATE_REPUTATION_TABLE = "CREATE TABLE IF NOT EXISTS ApReputation (_id INTEGER PRIMARY KEY AUTOINCREMENT, apId TEXT NOT NULL, ssid TEXT NOT NULL, bssid TEXT NOT NULL, expiration INT8 NOT NULL, formatVersion INTEGER NOT NULL, rating INTEGER NOT NULL, threat_name TEXT, recent_hours INTEGER, detection_device_count INTEGER, detection_time INT8,  UNIQUE ( _id, apId) )";

    /**
     * Delete records with the same apId.
     *
     * @param database database
     * @param apQueryResult result
     * @return int the number of deleted rows
     */
    private static int deleteByApId(final SQLiteDatabase database, final ApQueryResult apQueryResult) {
        try {
            // Returns the number of rows removed. It returns 0 both when none matched and when
            // SQLException is caught.
            return database.delete(TABLE,
                    "apId = ?"
                    , new String[]{
                    (String) apQueryResult.get(106)
                    });
        } catch (final SQLException e) {
            StarMobileLog.error("ap database error.", e);
        }
        return 0;
    }

    /**
     * Insert inReputation to db.
     * @param database
     * @param inReputation
     * @return rowId
     */
    private static long insertReputation(final SQLiteDatabase database, final ApQueryResult inReputation) {
        // Stays -1 when SQLException is caught. Otherwise it ends as the id of the last row
        // inserted.
        long rowId = -1;
        try {
            // The delete runs before and outside the transaction, so its effect stands even if the
            // inserts below are rolled back.
            deleteByApId(database, inReputation);

            try {
                database.beginTransaction();
                StarMobileLog.debug("Start to log ap: %s, %s", inReputation.get(1), inReputation.get(2));
                // Each threat gets its own row that repeats the shared columns. With no threats, a
                // single row carries only those columns.
                List<AccessPoint> threats = (List<AccessPoint>) inReputation.get(23);
                if (threats.size() > 0) {
                    for (AccessPoint threat : threats) {
                        rowId = database.insert(TABLE, null, toContentValues(inReputation, threat));
                    }
                } else {
                    rowId = database.insert(TABLE, null, toContentValues(inReputation, null));
                }
                // Unless success is marked here, endTransaction rolls back every insert.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (final SQLException e) {
            StarMobileLog.error("ap database error.", e);
            return -1;
        }

        return rowId;
    }

    /**
     * The six shared columns are read from fixed keys and cast directly, so a missing or
     * differently typed value throws. Threat columns are written only when present with the
     * expected type; otherwise they stay NULL.
     */
    private static ContentValues toContentValues(final ApQueryResult inReputation, final AccessPoint inThreat) {
        final ContentValues values = new ContentValues();

        values.put("apId",
                (String) inReputation.get(106));
        values.put("ssid",
                (String) inReputation.get(1));
        values.put("bssid",
                (String) inReputation.get(2));
        values.put("expiration",
                    ((Long) inReputation.get(107)).longValue());
        values.put("formatVersion",
                ((Integer) inReputation.get(108)).intValue());
        values.put("rating"
                , ((Integer) inReputation.get(22)).intValue());

        if (inThreat != null) {

            final Object threatName = inThreat.get(1);
            if (null != threatName) {
                final String threatNameString = (String) threatName;
                values.put("threat_name", threatNameString);
            }

            final Object recentActivity = inThreat.get(113);
            if (null != recentActivity && recentActivity instanceof Integer) {
                values.put("recent_hours", (Integer) recentActivity);
            }

            final Object detectionDeviceCount = inThreat.get(3);
            if (null != detectionDeviceCount && detectionDeviceCount instanceof Integer) {
                values.put("detection_device_count", (Integer) detectionDeviceCount);
            }

            final Object detectionTime = inThreat.get(4);
            if (null != detectionTime && detectionTime instanceof Long) {
                values.put("detection_time", (Long) detectionTime);
            }
        }

        StarMobileLog.info("Content Values: " + values.toString());

        return values;
    }

    private static ApQueryResult queryByApId(final SQLiteDatabase database, final String inApId) {
        // apId is bound as a parameter rather than concatenated into the SQL.
        final String selectByApId = " SELECT * FROM " + TABLE + " WHERE apId = ?";
        StarMobileLog.debug("query: " + selectByApId);

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectByApId, new String[]{String.valueOf(inApId)});
            // No matching row yields null, the same result as a caught SQLException.
            if (cursor != null && cursor.moveToFirst()) {
                final ApQueryResult reputation = new ApQueryResult();
                final List<AccessPoint> threats = new ArrayList<>();
                // The threat list is placed in the result before the loop, so each row appends to
                // the list the result already holds. Key 21 is set to 0 on every result read.
                reputation.put(23, threats);
                reputation.put(21, 0);

                do {
                    // The shared columns repeat on every row, so the last row's values are the
                    // ones kept.
                    reputation.put(106, cursor.getString(cursor.getColumnIndex("apId")));
                    reputation.put(1, cursor.getString(cursor.getColumnIndex("ssid")));
                    reputation.put(2, cursor.getString(cursor.getColumnIndex("bssid")));
                    reputation.put(107, cursor.getLong(cursor.getColumnIndex("expiration")));
                    reputation.put(22, cursor.getInt(cursor.getColumnIndex("rating")));
                    reputation.put(108, cursor.getInt(cursor.getColumnIndex("formatVersion")));

                    // Rows without a threat name add no AccessPoint, so a row written with no
                    // threats reads back as an empty list.
                    if (!cursor.isNull(cursor.getColumnIndex("threat_name"))) {
                        final String threatName = cursor.getString(cursor.getColumnIndex("threat_name"));

                        if (threatName != null) {
                            final AccessPoint threat = new AccessPoint();
                            threat.put(1, threatName);

                            if (!cursor.isNull(cursor.getColumnIndex("recent_hours"))) {
                                final int recentActity = cursor.getInt(cursor.getColumnIndex("recent_hours"));
                                threat.put(113, recentActity);
                                // Integer division gives whole days; for example, 50 recent hours
                                // give 2.
                                threat.put(2, recentActity / 24);
                            }

                            if (!cursor.isNull(cursor.getColumnIndex("detection_device_count"))) {
                                threat.put(3, cursor.getInt(cursor.getColumnIndex("detection_device_count")));
                            }

                            if (!cursor.isNull(cursor.getColumnIndex("detection_time"))) {
                                threat.put(4, cursor.getLong(cursor.getColumnIndex("detection_time")));
                            }

                            threats.add(threat);
                        }
                    }
                } while (cursor.moveToNext());

                return reputation;
            }
        } catch (final SQLException e) {
            StarMobileLog.error("ap database error. ", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the first column of the first row as a long, or -1 when there is no row or
     * SQLException is caught.
     */
    private static long queryLongValue(final SQLiteDatabase database, final String query, final String... args) {
        long result = -1;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, args);
            if (null != cursor && cursor.moveToFirst()) {
                result = cursor.getLong(0);
            }
        } catch (final SQLException e) {
            StarMobileLog.error("ap database error. ", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    // Removes expired rows, then trims the oldest rows so that at most MAX_ROWS remain.
    @Override
    public final void dropTable(final SQLiteDatabase database) {
        try {
            // expiration is compared with the current time in milliseconds. Rows expiring earlier
            // are removed before counting.
            int deletedRows = database.delete(TABLE, "expiration"
                    + " < ?", new String[]{Long.toString(System.currentTimeMillis())});
            StarMobileLog.info("Cleaned up %d rows from reputation table. ", deletedRows);
        } catch(SQLException e) {
            StarMobileLog.error("Exception while defragmenting reputation table.", e);
        }

        // A count of -1 from a failed query is not above MAX_ROWS, so trimming is skipped.
        long count = queryLongValue(database, " SELECT count(*) FROM " + TABLE);
        if (count > MAX_ROWS) {
            // some records need to be deleted.
            long startId = queryLongValue(database, " SELECT min(_id) FROM " + TABLE);
            // (count - MAX_ROWS) records will be deleted...
            long endId = queryLongValue(database, " SELECT _id FROM " + TABLE
                    + " ORDER BY _id LIMIT 1 OFFSET ?", Long.toString(count - MAX_ROWS));
            StarMobileLog.debug("cleaning up records with id from " + startId + " to " + endId);

            try {
                int deletedRows = database.delete(TABLE, "_id"
                        + " >= " + startId + " and " + "_id"
                        + " < " + endId, null);
                StarMobileLog.info("Cleaned up %d rows from reputation table. ", deletedRows);
            } catch (SQLException e) {
                StarMobileLog.error("Exception while defragmenting reputation table.", e);
            }
        }
    }

    @Override
    public final String getTableName() {
        return TABLE;
    }

    @Override
    public final String getCreateStatement() {
        return CREATE_REPUTATION_TABLE;
    }

    @Override
    public final long insert(SQLiteDatabase database, Object data) {
        // Casts the data, so any object other than an ApQueryResult throws ClassCastException.
        return insertReputation(database, (ApQueryResult) data);
    }

    @Override
    public final int delete(SQLiteDatabase database, Object data) {
        return deleteByApId(database, (ApQueryResult) data);
    }

    @Override
    public final Object select(SQLiteDatabase database, QueryInfo constraint) {
        // Reads the apId from key 106 of the constraint, the same key used when storing.
        return queryByApId(database, (String) constraint.get(106));
    }

    @Override
    public final Object selectByKey(SQLiteDatabase database, Object constraint) {
        // The key must be the apId string itself.
        return queryByApId(database, (String) constraint);
    }
}
