/*
 * Creates and migrates the SQLite schema for call blocking. A fresh database gets five tables in
 * onCreate: event logs, the black list, declined numbers, ignored smart patterns and deleted
 * contacts. Older databases are brought forward by onUpgrade, whose steps are keyed on the old
 * version and use CREATE TABLE IF NOT EXISTS wherever a table may already be present. onCreate
 * hands off to onUpgrade when it finds an existing black_list table.
 */
package com.lanretro.feature.callblocking.data.source.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

/**
 * Opens a connection to the Call Blocking database (created using an internal CREATE TABLE
 * statement).
 */
public final class CallBlockingDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cfw1.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
     * every step in onUpgrade must be guarded by version checks.
     */
    private static final int DATABASE_VERSION = 4;
    private static String TAG = "CallBlockingDatabase";

    public CallBlockingDatabaseHelper(Context c) {
        super(c, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        int currentVersion = db.getVersion();
        SymLogger.info(TAG,"onCreate:dbVersion:"+currentVersion);
        // onCreate runs when the stored version is 0, but the file may already hold a black_list
        // table without a recorded version. In that case the schema is migrated from 0 rather than
        // built from scratch.
        if(hasTable(db, "black_list")) {
            SymLogger.info(TAG,"db version is 0 and table exist,Calling onUpgrade");
            // From version 0 every onUpgrade branch runs. It creates declined_number and
            // smart_pattern_ignore, adds number_type to black_list and creates
            // black_list_deleted_contacts.
            onUpgrade(db, 0, DATABASE_VERSION);
            return;
        }

        SymLogger.info(TAG,"onCreate:executing DML to create tables :dbVersion:"+currentVersion);

        db.execSQL("CREATE TABLE IF NOT EXISTS event_logs (_id INTEGER PRIMARY KEY,time LONG,number VARCHAR,type INTEGER,block_type INTEGER,action INTEGER,sms_text VARCHAR,contact_name VARCHAR,scene_name VARCHAR,reply_sms_text VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS black_list (number VARCHAR PRIMARY KEY,block_call INTEGER,block_sms INTEGER,tag VARCHAR,reply_sms VARCHAR,number_type INTEGER DEFAULT 0);");

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS declined_number (number VARCHAR PRIMARY KEY,count INTEGER,action_time INTEGER,block_duration INTEGER);"
        );

        // Added in version 3
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS smart_pattern_ignore (pattern VARCHAR PRIMARY KEY,created INTEGER NOT NULL);");

        // Added in version 4
        db.execSQL("CREATE TABLE IF NOT EXISTS black_list_deleted_contacts (number VARCHAR PRIMARY KEY)"
      );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SymLogger.info(TAG,"onUpgrade, oldVersion:"+oldVersion+" , newVersion:"+newVersion);

        if(oldVersion < 3){
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS declined_number (number VARCHAR PRIMARY KEY,count INTEGER,action_time INTEGER,block_duration INTEGER);"
            );

            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS smart_pattern_ignore (pattern VARCHAR PRIMARY KEY,created INTEGER NOT NULL);");
        }

        // ALTER TABLE has no IF NOT EXISTS form, so this runs only below version 2, where
        // black_list has no number_type column yet.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE black_list ADD COLUMN number_type INTEGER DEFAULT 0");
        }

        // For example, an upgrade from 3 to 4 or from 0 to 4 creates this table, while an upgrade
        // from 4 to a later version skips it.
        if(newVersion > 3 && oldVersion <= 3) {
            db.execSQL("CREATE TABLE IF NOT EXISTS black_list_deleted_contacts (number VARCHAR PRIMARY KEY)"
            );
        }
    }

    /**
     * Returns whether a table with the given name exists in the database.
     * @param db the database to inspect
     * @param tableName the name of the table
     * @return true if the table exists
     */
    private static boolean hasTable(SQLiteDatabase db, String tableName) {
        Cursor cur = null;
        if (db == null || !db.isOpen()) {
            return false;
        }
        try {
            cur = db
                    .rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                            new String[] { "table", tableName });
            // COUNT(*) yields exactly one row, so the first row's value tells whether a table of
            // that name is listed in sqlite_master.
            return (cur != null && cur.moveToFirst()) ? cur.getInt(0) > 0 : false;
        } finally {
            if (cur != null) cur.close();
        }
    }
}
