/*
 * Looks up one cached OS property by key in the osProperty table and maps the first matching row
 * to an OsProperty.
 */
package com.lanretro.starmobile.dendrite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * Utility class to query cached OS properties
 *
 */
public final class OsPropertyQuery {

    public static OsProperty getOsProperty(SQLiteDatabase database, String key) {
        Cursor cursor = null;
        try {
            // The limit of one means that if several rows share a key, only the first row the
            // query returns is used.
            cursor = database.query("osProperty", null,
                    "key = ?",
                    new String[] {key}, null, null, null, "1");
            if (cursor != null && cursor.moveToFirst()) {
                OsProperty osProperty = new OsProperty();
                populateOsProperty(cursor, osProperty);
                StarMobileLog.debug("Cached property found for %s, metaData: %s",
                        key,
                        osProperty);
                return osProperty;
            }
        } catch (Exception e) {
            // null is returned both when no row matches and when the query fails.
            StarMobileLog.error("Exception while getting cached signature.", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static void populateOsProperty(Cursor cursor, OsProperty osProperty) {
        // Columns are read by position: key, value, timestamp.
        osProperty.key = cursor.getString(0);
        osProperty.value = cursor.getString(1);
        osProperty.timestamp = cursor.getLong(2);
    }
}
