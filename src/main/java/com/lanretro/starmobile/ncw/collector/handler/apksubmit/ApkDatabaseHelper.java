/*
 * Opens and versions the SQLite file behind ApkDataProvider. Both a fresh database (onCreate) and
 * an upgrade end in createTables, whose CREATE TABLE IF NOT EXISTS statements let it run on a
 * database that already holds some of the tables.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ApkDatabaseHelper extends SQLiteOpenHelper {
    private int openCount = 0;

    private SQLiteDatabase database = null;

    private final Lock lock = new ReentrantLock();

    ApkDatabaseHelper(final Context context) {
        // Version 25 is the current schema; opening a file with a lower version makes
        // SQLiteOpenHelper call onUpgrade.
        super(context, "symc_apk.db", null, 25);
    }

    private static void createTables(final SQLiteDatabase db) {
        try {
            db.execSQL("PRAGMA wal_autocheckpoint=100;");
        } catch (final SQLException e) {
            CollectorUtils.logWarning("Get SQLException running wal setting.");
        } catch (final Exception e) {
            CollectorUtils.logWarningWithException("Get exception :", e);
        }

        // Every table has an autoincrement _id, which ApkDataProvider.insert appends to the
        // returned row URI.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS uploaded_apk (_id INTEGER PRIMARY KEY AUTOINCREMENT, md5 VARCHAR, flag VARCHAR);");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS apk_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, md5 VARCHAR, name VARCHAR);");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS cached_apk (_id INTEGER PRIMARY KEY AUTOINCREMENT, path VARCHAR,lastmodify LONG,md5 VARCHAR);");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS apk_sfhash (_id INTEGER PRIMARY KEY AUTOINCREMENT, md5 VARCHAR, sfhash VARCHAR);");
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        CollectorUtils.logDebug("Upgrading Database from Version " + oldVersion + " to Version " + newVersion);
        // Upgrading to 25 drops three tables so they are recreated empty; apk_sfhash is not
        // dropped, so its rows survive because createTables skips a table that exists.
        if (newVersion == 25) {
            db.execSQL("DROP TABLE IF EXISTS uploaded_apk");
            db.execSQL("DROP TABLE IF EXISTS apk_name");
            db.execSQL("DROP TABLE IF EXISTS cached_apk");
        }
        createTables(db);
    }
}
