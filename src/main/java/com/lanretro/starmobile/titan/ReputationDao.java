/*
 * Looks up one cached reputation row in SQLite by file hash, skipping rows whose expiration time
 * has passed or whose format version is below the requested one, and maps the row to a Reputation,
 * or returns null on a miss or any error.
 */
package com.lanretro.starmobile.titan;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * Data Access Object for {@link Reputation}.
 */
public final class ReputationDao {

    public static Reputation queryReputation(SQLiteDatabase db, String sha2, String formatVersion) {
        Cursor cursor = null;
        try {
            // Expiration is compared with the current wall-clock time in milliseconds, the unit
            // the query manager stores; the final "1" limits the result to one row, with no
            // ordering to choose among several matches.
            cursor = db.query(ReputationDbHelper.REPUTATION_TABLE_NAME, null,
                    ReputationDbHelper.REPUTATION_FILE_SHA2_COL + " like ? AND " +
                            ReputationDbHelper.REPUTATION_EXPIRATION_TIME_COL + " > ? AND " +
                            ReputationDbHelper.FORMAT_VERSION_COL + " >= ?",
                    new String[]{sha2, Long.toString(System.currentTimeMillis()), formatVersion},
                    null, null, null, "1");
            if (cursor != null && cursor.moveToFirst()) {
                Reputation rep = new Reputation();
                // Columns are read by position because the projection is null, so this relies on
                // the table's column order being hash, expiration, format version, payload.
                rep.fileSha2 = cursor.getString(0);
                rep.expirationTime = cursor.getLong(1);
                rep.formatVersion = cursor.getInt(2);
                rep.payload = cursor.getBlob(3);
                StarMobileLog.debug("Cached reputation found for %s, Reputation: %s", sha2, rep);
                return rep;
            }
        } catch (Exception e) {
            StarMobileLog.error("Exception while getting cached reputation.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
