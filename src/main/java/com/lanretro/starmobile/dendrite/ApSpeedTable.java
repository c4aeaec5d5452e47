/*
 * Caches one best-server result per access point in a SQLite table, exposed through the generic
 * Table interface. insert stores a CachedApSpeed by first deleting any rows for the same ap and
 * then inserting. selectByKey looks up an ap and rebuilds a CachedApSpeed from the first matching
 * row, or returns null when there is none or the query fails.
 */
package com.lanretro.starmobile.dendrite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.db.Table;
import com.lanretro.starmobile.common.shasta.QueryInfo;

public final class ApSpeedTable implements Table {
    private static final String TABLE_NAME = "APSpeed";
    private static final String COL_APSPEED_BEST_SVR = "bestSvr";
    private static final String COL_APSPEED_EXPIRE_AT = "expiration";
    private static final String COL_APSPEED_AP = "ap";

    @Override
    public String getCreateStatement() {
        // Both text columns use NOCASE collation, so the equality lookups on ap in insertEntry and
        // queryEntry match regardless of letter case. Expiration is stored as an integer and read
        // back with getLong.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COL_APSPEED_AP
            + " TEXT NOT NULL COLLATE NOCASE, " + COL_APSPEED_BEST_SVR + " TEXT NOT NULL COLLATE NOCASE, "
            + COL_APSPEED_EXPIRE_AT + " INT8 NOT NULL);";
    }

    @Override
    public void dropTable(SQLiteDatabase db) {

    }

    @Override
    public long insert(SQLiteDatabase db, Object item) {
        // The cast throws ClassCastException for any other item type, and insertEntry does not
        // catch it because it only handles SQLException.
        return insertEntry(db, (CachedApSpeed) item);
    }

    @Override
    public int delete(SQLiteDatabase db, Object item) {
        return 0;
    }

    @Override
    public Object select(SQLiteDatabase db, QueryInfo queryInfo) {
        return null;
    }

    @Override
    public Object selectByKey(SQLiteDatabase db, Object key) {
        // The key must be the ap string, otherwise the cast throws before any query runs.
        return queryEntry(db, (String) key);
    }

    /**
     * Table operation, store cached ap : speed association.
     *
     * @param db Database object.
     * @param entry Entry to be inserted.
     * @return -1 if error occurs.
     */
    private static long insertEntry(SQLiteDatabase db, CachedApSpeed entry) {
        try {
            // The table has no unique constraint on ap, so deleting first is what keeps one row
            // per ap as long as every write goes through here.
            db.delete(TABLE_NAME, COL_APSPEED_AP + " = ?", new String[] { entry.ap });
            ContentValues values = new ContentValues();
            values.put(COL_APSPEED_BEST_SVR, entry.bestSvr);
            values.put(COL_APSPEED_EXPIRE_AT, entry.expiration);
            values.put(COL_APSPEED_AP, entry.ap);
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
            return db.insert(TABLE_NAME, null, values);
        } catch (SQLException e) {
            StarMobileLog.error("APSpeed has an error.", e);
            return -1;
        }
    }

    /**
     * Table operation, query entry in ApSpeed cache table
     *
     * @param db Database object.
     * @param ap ap address to be queried.
     * @return Cached entry under the ap, or null if there is none.
     */
    private static CachedApSpeed queryEntry(SQLiteDatabase db, String ap) {
        CachedApSpeed entry = null;
        Cursor cursor = null;
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_APSPEED_AP + " = ?";

        StarMobileLog.debug("Query cache: " + query);
        try {
            // String.valueOf turns a null ap into the text "null", so a null key is bound as that
            // string rather than as a null argument.
            cursor = db.rawQuery(query, new String[] { String.valueOf(ap) });
            // Only the first matching row is read, and insertEntry's delete-first step keeps it
            // unique.
            if (cursor != null && cursor.moveToFirst()) {
                entry = new CachedApSpeed();
                entry.ap = cursor.getString(cursor.getColumnIndex(COL_APSPEED_AP));
                entry.bestSvr = cursor.getString(cursor.getColumnIndex(COL_APSPEED_BEST_SVR));
                entry.expiration = cursor.getLong(cursor.getColumnIndex(COL_APSPEED_EXPIRE_AT));

                StarMobileLog.info("Best server under " + entry.ap + " from cache is " + entry.bestSvr
                        + ", expired at " + entry.expiration);
            }
        } catch (SQLException e) {
            StarMobileLog.error("APSpeed has an error.", e);
        } catch (IllegalStateException e) {
            StarMobileLog.error("APSpeed has an error.", e);
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor on the success path and on both exception
                // paths.
                cursor.close();
            }
        }

        return entry;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
