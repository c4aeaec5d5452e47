package com.lanretro.starmobile.ahoy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * A SQLite database to cache Ahoy reputation record data.
 * <p>
 * The starmobile reputation table schema:
 * <pre>
 * CREATE TABLE CallReputation (
 *    _id INTEGER PRIMARY KEY AUTOINCREMENT,
 *    phoneNumberSha2 TEXT NOT NULL COLLATE NOCASE,
 *    expiration INT8 NOT NULL,
 *    formatVersion INTEGER NOT NULL,
 *    classification TEXT,
 *    callerType TEXT,
 *    topic TEXT,
 *    numberReports INT8,
 *    numberBlocks INT8,
 *    numberMisses INT8,
 *    numberRejects INT8,
 *    source TEXT,
 *    UNIQUE (_id, phoneNumberSha2)
 * );
 * </pre>
 * </p>
 *
 */
public final class ReputationDatabase extends SQLiteOpenHelper {

    /**
     * Reputation database instance.
     */
    public final SQLiteDatabase db;

    /**
     * A Constructor for ReputationDatabase.
     *
     * @param context context.
     */
    public ReputationDatabase(Context context) {
        // The schema version is 2. Any version change in either direction drops the table and
        // recreates it, which loses all cached rows.
        super(context, "ahoy.db", null, 2);
        // The database is opened eagerly, so the constructor may fail on I/O or schema errors.
        db = getWritableDatabase();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        // Close errors are logged and swallowed, so reset always finishes.
        try {
            super.close();
        } catch (Exception ex) {
            StarMobileLog.error("Database close failed.", ex);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS CallReputation" +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "phoneNumberSha2" +
                        " TEXT NOT NULL COLLATE NOCASE, " +
                        "expiration INT8 NOT NULL, " +
                        "formatVersion INTEGER NOT NULL," +
                        "classification TEXT, " +
                        "callerType TEXT, " +
                        "topic TEXT, " +
                        "numberReports INT8, " +
                        "numberBlocks INT8, " +
                        "numberMisses INT8, " +
                        "numberRejects INT8, " +
                        "source TEXT, " +
                        "UNIQUE ( _id, " +
                        "phoneNumberSha2) " +
                        ");"
        );
        StarMobileLog.debug("Created table: CallReputation");
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        StarMobileLog.debug("Downgrading database from version %d to version %d", oldVersion, newVersion);
        StarMobileLog.debug("Drop and recreate all tables needed");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS CallReputation");
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        StarMobileLog.debug("Upgrading database from version %d to %d", oldVersion, newVersion);
        StarMobileLog.debug("Drop and recreate all tables needed");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS CallReputation");
        onCreate(sqLiteDatabase);
    }
}
