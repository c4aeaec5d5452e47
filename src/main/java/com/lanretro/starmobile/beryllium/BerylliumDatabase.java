package com.lanretro.starmobile.beryllium;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.List;

/**
 * SQLiteOpenHelper: keeps track of database version and initializes and upgrades it when
 * necessary.
 */
public final class BerylliumDatabase extends SQLiteOpenHelper
{
    /**
     * Any change to this number drops and recreates both tables, losing all cached data.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "Beryllium.db";
    public final SQLiteDatabase database;

    public BerylliumDatabase(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The database is opened once in the constructor, and onCreate or onUpgrade runs here when
        // needed.
        database = getWritableDatabase();
    }

    /**
     * Closes this database when this object is no longer in use.
     */
    @Override
    public void close()
    {
        try {
            super.close();
        } catch (Exception e) {
            StarMobileLog.error("Database close failed.", e);
        }
    }

    /**
     * Deletes all the reputations for the given list of file(s)
     *
     * @param sha2s the list of file hash to remove from the database
     * @return the total number of reputations deleted.
     */
    public int deleteReputations(List<String> sha2s)
    {
        return FileReputationDao.deleteReputations(database, sha2s);
    }

    /**
     * Queries the stored file hash mapping for the given sf file sha2 and modification time.
     *
     * @param sha256  the sf file sha2.
     * @param lastModifiedTime the last modified time of the file.
     * @return the mapping if the row exists in the database, or null.
     */
    public ScanInfo findFileHash(byte[] sha256, long lastModifiedTime)
    {
        return FileHashDao.queryFileHash(database, sha256, lastModifiedTime);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS FileReputation (" +
                   "fullFileSha2 TEXT PRIMARY KEY NOT NULL COLLATE NOCASE, " +
                   "expiration INT8 NOT NULL, " +
                   "formatVersion INTEGER NOT NULL," +
                   "reputation BLOB NOT NULL " +
                   ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS FileHash (" +
                   "sfSha2 TEXT NOT NULL COLLATE NOCASE, " +
                   "fullFileSha2 TEXT NOT NULL COLLATE NOCASE, " +
                   "packageName TEXT, " +
                   "signerKeySha2 TEXT COLLATE NOCASE, " +
                   "lastModifiedTime INTEGER NOT NULL, " +
                   "UNIQUE (sfSha2, lastModifiedTime)" +
                   ");");

        StarMobileLog.debug("Created tables done");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        StarMobileLog.debug("Upgrading database from version %d to %d", oldVersion, newVersion);
        StarMobileLog.debug("Drop and recreate all tables needed");
        // Upgrades do not migrate data; both tables are rebuilt empty.
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        StarMobileLog.debug("Downgrading database from version %d to version %d", oldVersion, newVersion);
        StarMobileLog.debug("Drop and recreate all tables needed");
        // A downgrade is handled like an upgrade, so an older schema can open without failing.
        dropTables(db);
        onCreate(db);
    }

    private static void dropTables(SQLiteDatabase db)
    {
        db.execSQL("DROP TABLE IF EXISTS FileHash");
        db.execSQL("DROP TABLE IF EXISTS FileReputation");
    }
}
