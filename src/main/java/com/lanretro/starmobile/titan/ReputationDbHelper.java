/*
 * Owns the local SQLite database, which holds two cache tables, one for signatures and one for
 * reputations, each keyed by file hash. A single helper is created by init and shared through
 * getDatabase. Any change of schema version, up or down, drops both tables and recreates them
 * empty.
 */
package com.lanretro.starmobile.titan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * SQLite open helper for Titan related local tables.
 */
public final class ReputationDbHelper extends SQLiteOpenHelper {
    // Column names of the Titan tables
    public static final String REPUTATION_FILE_SHA2_COL = "fileSha2";
    public static final String SIGNATURE_METHOD_COL = "methodSignature";
    public static final String SIGNATURE_MANIFEST_COL = "manifestSignature";
    public static final String SIGNATURE_RESOURCE_COL = "resourceSignature";
    public static final String FORMAT_VERSION_COL = "formatVersion";
    public static final String REPUTATION_EXPIRATION_TIME_COL = "expirationTime";
    public static final String REPUTATION_PAYLOAD_COL = "reputationPayload";

    private static final String REPUTATION_DB_NAME = "Titan.db";
    private static final int VERSION = 1;
    public static final String SIGNATURE_TABLE_NAME = "TitanSignature";
    public static final String REPUTATION_TABLE_NAME = "TitanReputation";
    /**
     * The hash key compares case-insensitively, and a duplicate key replaces the old row, so
     * writing the same file again overwrites its cached signatures instead of failing.
     */
    private static final String CREATE_SIGNATURE_TABLE =
     "CREATE TABLE IF NOT EXISTS " + SIGNATURE_TABLE_NAME + " (" +
      REPUTATION_FILE_SHA2_COL + " TEXT NOT NULL COLLATE NOCASE PRIMARY KEY ON CONFLICT REPLACE, " +
      REPUTATION_EXPIRATION_TIME_COL + " INT8 NOT NULL, " +
      FORMAT_VERSION_COL + " INTEGER NOT NULL," +
      SIGNATURE_METHOD_COL + " BLOB," +
      SIGNATURE_MANIFEST_COL + " BLOB," +
      SIGNATURE_RESOURCE_COL + " BLOB" +
      " );";
    /**
     * Follows the same key rules as the signature table. ReputationDao's fixed cursor indices
     * depend on this column order.
     */
    private static final String CREATE_REPUTATION_TABLE =
     "CREATE TABLE IF NOT EXISTS " + REPUTATION_TABLE_NAME + " (" +
      REPUTATION_FILE_SHA2_COL + " TEXT NOT NULL COLLATE NOCASE PRIMARY KEY ON CONFLICT REPLACE, " +
      REPUTATION_EXPIRATION_TIME_COL + " INT8 NOT NULL, " +
      FORMAT_VERSION_COL + " INTEGER NOT NULL," +
      REPUTATION_PAYLOAD_COL + " BLOB NOT NULL" +
      " );";

    private static ReputationDbHelper instance;

    private ReputationDbHelper(Context context) {
        super(context, REPUTATION_DB_NAME, null, VERSION);
    }

    /**
     * Requires an earlier init with a non-null context; otherwise instance is null and this throws
     * NullPointerException.
     */
    public static SQLiteDatabase getDatabase() {
        return instance.getWritableDatabase();
    }

    /**
     * Once an instance exists, later calls are ignored, and a null context leaves the helper
     * uninitialized.
     */
    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new ReputationDbHelper(context);
        }
    }

    private static void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + SIGNATURE_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + REPUTATION_TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SIGNATURE_TABLE);
        db.execSQL(CREATE_REPUTATION_TABLE);
        StarMobileLog.info("Created DB tables");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StarMobileLog.info("Database onDowngrade called from %d, to %d", oldVersion, newVersion);
        StarMobileLog.info("Dropping all known tables and recreating.");
        // Every cached row is lost rather than migrated, so entries must be fetched from the
        // server again.
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StarMobileLog.info("Database onUpgrade called from %d, to %d", oldVersion, newVersion);
        StarMobileLog.info("Dropping all known tables and recreating.");
        // Does the same drop and recreate as a downgrade, so any version change empties the cache.
        dropTables(db);
        onCreate(db);
    }
}
