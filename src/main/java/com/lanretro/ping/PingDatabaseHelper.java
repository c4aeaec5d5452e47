package com.lanretro.ping;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PingDatabaseHelper extends SQLiteOpenHelper {


    public PingDatabaseHelper(final Context context) {

        // Raising the version number makes onUpgrade run, and that drops all stored pings.
        super(context, "Ping.db", null, 2);
    }

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should
     * happen.
     *
     * @param db The database.
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {

        // The column order here must match the cursor indexes used in PingDatabase.getPings.
        db.execSQL("Create table task(_id integer primary key autoincrement,content TEXT,mid TEXT)");
    }

    /**
     * Called when the database needs to be upgraded. The old table is dropped
     * and recreated.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Upgrading throws away queued pings instead of migrating them.
        db.execSQL(" DROP TABLE IF EXISTS task");
        onCreate(db);
    }
}
