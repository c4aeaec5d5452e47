/*
 * Owns the SQLite file that holds the OS-tamper baseline: a fileMetaData table keyed by path and
 * an osProperty table keyed by property name. The constructor opens a writable connection at once,
 * which runs onCreate or the version-change handlers before any query. Both version-change
 * handlers drop every table and recreate it. Stored snapshot rows and properties are therefore
 * discarded whenever dbVersion differs from the file's version.
 */
package com.lanretro.starmobile.dendrite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.StarMobileLog;

public final class OsTamperDatabase extends SQLiteOpenHelper {

    private static String dbName = "Ostamper.db";
    /**
     * Changing this value, up or down, wipes existing data on the next open through onUpgrade or
     * onDowngrade.
     */
    private static int dbVersion = 1;

    public SQLiteDatabase database;

    public OsTamperDatabase(Context context) {
        super(context, dbName, null, dbVersion);
        database = this.getWritableDatabase();
    }

    private static void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS fileMetaData");
        db.execSQL("DROP TABLE IF EXISTS osProperty");
    }

    /**
     * Counts rows in fileMetaData; zero means no snapshot has been stored.
     */
    public long getSnapshotCount() {
        long snapshotCount = FileMetaDataQuery.countFileMetaData(database);
        StarMobileLog.debug("OSTamper Snapshot data count: %s", snapshotCount);
        return snapshotCount;
    }

    /**
     * Insert osProperty to database
     * @param osProperty osProperty to be insert
     */
    public void insertOsProperty(OsProperty osProperty) {
        SQLiteDatabase database = this.database;

        try {
            ContentValues cv = new ContentValues();

            cv.put("key", osProperty.key);
            cv.put("value", osProperty.value);
            cv.put("timestamp", osProperty.timestamp);

            // Because key is the primary key, inserting an existing key replaces its value and
            // timestamp instead of adding a row. Failures are logged and not rethrown.
            database.insertWithOnConflict("osProperty", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            StarMobileLog.debug("Successfully cached the osProperty: %s", osProperty);
        } catch (Exception ex) {
            StarMobileLog.error("Exception while inserting osProperty: %s.", ex, osProperty);
        }
    }

    @Override
    public synchronized void close() {
        // The held connection is closed before the helper itself. Any error is only logged, so
        // callers cannot tell whether closing succeeded.
        try {
            database.close();
            super.close();
        } catch (Exception ex) {
            StarMobileLog.error("Error when close the connection: ", ex);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ON CONFLICT REPLACE on the primary keys means recording the same path or property again
        // overwrites the older row.
        db.execSQL("CREATE TABLE IF NOT EXISTS fileMetaData (path TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE, name TEXT NOT NULL, last_modified INT8 NOT NULL, readable bool NOT NULL,writable bool NOT NULL,executable bool NOT NULL,size INT8 NOT NULL,md5 TEXT,timestamp INT8 NOT NULL );");

        db.execSQL("CREATE TABLE IF NOT EXISTS osProperty (key TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE, value TEXT NOT NULL, timestamp INT8 NOT NULL );");

        StarMobileLog.info("Created DB tables");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        StarMobileLog.info("Database onDowngrade called from %d, to %d", oldVersion, newVersion);
        StarMobileLog.info("Dropping all known tables and recreating.");
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        StarMobileLog.info("Database onUpgrade called from %d, to %d", oldVersion, newVersion);
        StarMobileLog.info("Dropping all known tables and recreating.");
        dropTables(db);
        onCreate(db);
    }
}
