/*
 * Static helpers that read and write the upload database through ApkDataProvider.getInstance(),
 * which also initialises the table URIs they pass. The write methods query by a key column, then
 * insert or update depending on whether a row exists, and each method closes its cursor in
 * finally. Exceptions are logged and turned into a null or false result instead of being thrown to
 * the caller.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Manages all records in the APK uploading database.
 *
 */
public final class ApkRecords {

    /**
     * Get apk's md5 by sfhash from apk_sfhash table.
     * @return md5 if search success, otherwise null.
     */
    public static String getMd5BySfhash(final String sfhash) {        
        String md5 = null;
        // A null key returns at once without touching the provider.
        if (sfhash == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = ApkDataProvider.getInstance().query(ApkDataProvider.apkSfhashUri,
                    new String[] {"md5"}, "sfhash=?", new String[] {sfhash}, null);
            if (cursor == null) {
                return null;
            }
            // Only the first matching row is read; since no sort order is passed, the provider's
            // default md5 order decides which row that is when several share an sfhash.
            if (cursor.moveToFirst()) {
                md5 = cursor.getString(cursor.getColumnIndex("md5"));
            }
        } catch (final SQLException e) {
            CollectorUtils.logWarningWithException("Get sql exception:", e);
        } catch (final Exception e) {
            // Unexpected exceptions
            CollectorUtils.logWarningWithException("Failed in IsApkUploaded.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return md5;
    }

    /**
     * Set a relationship between sfhash and md5.
     * @param sfhash sfhash
     * @param md5 md5
     * @return true if success, otherwise false.
     */
    public static boolean setSfhash(final String sfhash, final String md5)  {
        // A null sfhash returns false; md5 may be null and is then stored as NULL.
        if (sfhash == null) {
            return false;
        }
        Cursor cursor = null;
        ContentValues values = null;
        final Uri uri = ApkDataProvider.apkSfhashUri;

        try {
            cursor = ApkDataProvider.getInstance().query(uri, new String[] {"_id" }, "sfhash=?",
                    new String[] {sfhash }, null);
            if (cursor == null) {
                return false;
            }
            values = new ContentValues();
            // With no existing row a new sfhash/md5 pair is inserted; otherwise md5 is overwritten
            // on every row with that sfhash.
            if (cursor.getCount() == 0) {
                values.put("md5", md5);
                values.put("sfhash", sfhash);
                ApkDataProvider.getInstance().insert(uri, values);
            } else {
                values.put("md5", md5);
                ApkDataProvider.getInstance().update(uri, values,
                        "sfhash=?", new String[] {sfhash});
            }
            // true is returned without checking the row count; a failed insert reaches the catch
            // as the provider's SQLException and yields false.
            return true;
        } catch (final SQLException e) {
            CollectorUtils.logWarningWithException("Get sql exception:", e);
        } catch (final Exception e) {
            // Unexpected exceptions
            CollectorUtils.logWarningWithException("Failed to set sfhash.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return false;
    }

    /**
     * Marks an md5 as uploaded by setting flag to "1", inserting a row when none exists and
     * updating all matching rows otherwise; returns false on a null cursor or any exception.
     */
    public static boolean setUploadedApk(final String md5) {
        Cursor cursor = null;
        ContentValues values = null;
        try {
            cursor = ApkDataProvider.getInstance().query(ApkDataProvider.uploadedApkUri, new String[] {"_id" },
                    "md5=?", new String[] {md5 }, null);
            if (cursor == null) {
                return false;
            }

            values = new ContentValues();
            if (cursor.getCount() == 0) {
                // Insert only on no entries
                values.put("md5", md5);
                values.put("flag", "1");
                ApkDataProvider.getInstance().insert(ApkDataProvider.uploadedApkUri, values);
            } else {
                values.put("flag", "1");
                ApkDataProvider.getInstance().update(ApkDataProvider.uploadedApkUri, values,
                        "md5=?", new String[] {md5 });
            }            
            return true;
        } catch (final SQLException e) {
            CollectorUtils.logWarningWithException("Get sql exception:", e);
        } catch (final Exception e) {
            CollectorUtils.logWarningWithException("Failed in SetUploadedApk.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return false;
    }

    /**
     * Returns null when the md5 has no uploaded_apk row; otherwise uploaded is true and name comes
     * from apk_name, staying null when that table has no row. On an exception the partly filled
     * ApkInfo is still returned after logging.
     */
    public static ApkInfo getApkInfo(final String md5) {
        final ApkInfo apkInfo = new ApkInfo();
        apkInfo.md5 = md5;
        Cursor cursor = null;
        try {
            // APK upload status
            cursor = ApkDataProvider.getInstance().query(ApkDataProvider.uploadedApkUri,
                    new String[] { "md5" },
                    "md5=?",
                    new String[] {md5 }, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            apkInfo.uploaded = true;
            // The first cursor is closed here because the variable is reused for the second query;
            // finally only closes the last one.
            cursor.close();
            // APK name
            cursor = ApkDataProvider.getInstance().query(ApkDataProvider.apkNameUri,
                    new String[] {"md5", "name" },
                    "md5=?",
                    new String[] {md5 }, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                apkInfo.name = cursor.getString(cursor.getColumnIndex("name"));
            }
        } catch (final SQLException e) {
            CollectorUtils.logWarningWithException("Get sql exception:", e);
        } catch (final Exception e) {
            CollectorUtils.logWarningWithException("get exception in getApkInfo:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return apkInfo;
    }
}
