/*
 * Reads one unexpired cached signature row for a file hash with at least the requested format
 * version, using the same filter as the reputation lookup but on the signature table, and returns
 * it as a Signature2 with its three signature blobs, or null on a miss or error.
 */
package com.lanretro.starmobile.titan;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * Data Access Object for {@link Signature2}.
 */
public final class SignatureDao {
    public static Signature2 querySignature(SQLiteDatabase db, String sha2, String formatVersion) {
        Cursor cursor = null;
        try {
            cursor = db.query(ReputationDbHelper.SIGNATURE_TABLE_NAME, null,
                    ReputationDbHelper.REPUTATION_FILE_SHA2_COL + " like ? AND " +
                            ReputationDbHelper.REPUTATION_EXPIRATION_TIME_COL + " > ? AND " +
                            ReputationDbHelper.FORMAT_VERSION_COL + " >= ?",
                    new String[]{sha2, Long.toString(System.currentTimeMillis()), formatVersion},
                    null, null, null, "1");
            // Only the first row is read; any of the three blobs may be null, which the query
            // manager checks before building a request entry.
            if (cursor != null && cursor.moveToFirst()) {
                Signature2 sig = new Signature2();
                sig.fileSha2 = cursor.getString(REP_FILE_SHA2_IDX);
                sig.expirationTime = cursor.getLong(EXPIRATION_TIME_IDX);
                sig.formatVersion = cursor.getInt(FORMAT_VERSION_IDX);
                sig.methodSignature = cursor.getBlob(SIG_METHOD_IDX);
                sig.manifestSignature = cursor.getBlob(SIG_MANIFEST_IDX);
                sig.resourceSignature = cursor.getBlob(SIG_RESOURCE_IDX);
                StarMobileLog.debug("Cached signature found for %s, Signature: %s", sha2, sig);
                return sig;
            }
        } catch (Exception e) {
            // Any exception, including one from a wrong column position, ends here and leads to
            // the null return.
            StarMobileLog.error("Exception while getting cached signature.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Column positions used with the null projection above; they must match the signature table's
     * column order.
     */
    private static final int REP_FILE_SHA2_IDX = 0;
    private static final int EXPIRATION_TIME_IDX = 1;
    private static final int FORMAT_VERSION_IDX = 2;
    private static final int SIG_METHOD_IDX = 3;
    private static final int SIG_MANIFEST_IDX =4;
    private static final int SIG_RESOURCE_IDX = 5;
}
