/*
 * Stores scan job identities and their classification results in a local SQLite file. Each
 * distinct (JOB_TYPE, JOB_KEY, KEY_TYPE) triple gets one JobIdentifier row whose ID keys every
 * result table. Foreign keys with ON DELETE CASCADE tie each result row to that ID, so deleting an
 * identifier removes its results. The constructor opens one writable connection, and all queries,
 * inserts and transactions go through it.
 */
package com.lanretro.starmobile.stapler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * SQLite-backed {@link Database} holding the job identifier and job result tables of {@link Stapler}.
 */
public final class StaplerDatabase extends SQLiteOpenHelper implements Database {
    /**
     * The one connection behind every query, insert and transaction here; it is set in the
     * constructor and replaced by open() once it has been closed.
     */
    private SQLiteDatabase database;
    static volatile boolean initialized = false;
    
    /**
     * Constructor for Stapler database
     * @param context {@link Context}
     */
    public StaplerDatabase (Context context) {
        // Schema version 1: when the file on disk has any other version, onUpgrade or onDowngrade
        // runs, and both discard all stored data.
        super (context, "Stapler.db", null, 1);
        // Opening the writable database runs onCreate the first time the file is created and
        // onOpen on every open, so the tables exist and foreign keys are on before the constructor
        // returns.
        database = getWritableDatabase();
    }
    
    @Override
    public void onOpen(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys='ON';");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint guarantees at most one ID per triple, which lets queryJobId take
        // the first matching row as the only one.
        db.execSQL("CREATE TABLE IF NOT EXISTS JobIdentifier (ID INTEGER PRIMARY KEY, JOB_TYPE TEXT, JOB_KEY TEXT, KEY_TYPE TEXT, META_TEXT_1 TEXT, META_TEXT_2 TEXT, UNIQUE (JOB_TYPE, JOB_KEY, KEY_TYPE));");
        // MODIFIED_TIME defaults to the current Unix time in seconds, taken from strftime('%s',
        // 'now') when the row is inserted.
        db.execSQL("CREATE TABLE IF NOT EXISTS JobResults (ID INTEGER, MODIFIED_TIME LONG DEFAULT (strftime('%s', 'now')), IS_EXPIRED BOOLEAN DEFAULT 0, CLASSIFICATION_STATUS INTEGER, IS_ENRICHED BOOLEAN, CLASSIFICATION_CLASS TEXT, CLASSIFICATION_CONFIDENCE TEXT, CLASSIFICATION_COMMENT TEXT, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS ApkResults (ID INTEGER, MODIFIED_TIME LONG DEFAULT (strftime('%s', 'now')), IS_EXPIRED BOOLEAN DEFAULT 0, RESULT_CODE INTEGER, SECURITY_SCORE INTEGER, SECURITY_RATING INTEGER, DANGEROUS_BEHAVIOR_FLAG INTEGER, MALWARE_CLASS TEXT, MALWARE_SUMMARY TEXT, SIGNER_FIRST_SEEN INTEGER, SIGNER_PREVALENCE_BAND INTEGER, APP_FIRST_SEEN INTEGER, APP_PREVALENCE_BAND INTEGER, APP_CATEGORY_ID INTEGER, BATTERY_BACKGROUND INTEGER, BATTERY_FOREGROUND INTEGER, NETWORK_BACKGROUND INTEGER, NETWORK_BACKGROUND_MOBILE INTEGER, NETWORK_OVERALL INTEGER, NETWORK_OVERALL_MOBILE INTEGER, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS MalwareThreats (ID INTEGER, MALWARE_TYPE TEXT, MALWARE_NAME TEXT, MALWARE_VID INTEGER, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);");
        // GREYWARE_BEHAVIORS_MAP is this table's key and links it to GreywareBehaviors, which
        // links in turn to BehaviorCatagories through BEHAVIOR_CATEGORIES_MAP, so one delete
        // cascades down the whole chain.
        db.execSQL("CREATE TABLE IF NOT EXISTS Greywares (ID INTEGER, GREYWARE_TYPE TEXT, GREYWARE_NAME TEXT, GREYWARE_VID INTEGER, GREYWARE_SEVERITY INTEGER, GREYWARE_BEHAVIORS_MAP INTEGER PRIMARY KEY, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS GreywareBehaviors (ID INTEGER, GREYWARE_BEHAVIORS_MAP INTEGER, GREYWARE_BEHAVIOR_ID INTEGER, GREYWARE_BEHAVIOR_CONFIDENCE INTEGER, GREYWARE_BEHAVIOR_CONFIDENCE_RATING INTEGER, GREYWARE_BEHAVIOR_SEVERITY INTEGER, GREYWARE_BEHAVIOR_SEVERITY_RATING INTEGER, GREYWARE_BEHAVIOR_DESCRIPTION TEXT, PRIVACY_OBJECT_ID INTEGER, PRIVACY_LEAKTYPE_ID INTEGER, PRIVACY_DESTINATION_ADDRESS TEXT, PRIVACY_DESTINATION_CITY TEXT, PRIVACY_DESTINATION_COUNTRY TEXT, PRIVACY_DESTINATION_DOMAIN TEXT, PRIVACY_DESTINATION_LATITUDE REAL, PRIVACY_DESTINATION_LONGITUDE REAL, PRIVACY_DESTINATION_ORG TEXT, BEHAVIOR_CATEGORIES_MAP INTEGER PRIMARY KEY, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE, FOREIGN KEY (GREYWARE_BEHAVIORS_MAP) REFERENCES Greywares(GREYWARE_BEHAVIORS_MAP) ON DELETE CASCADE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS BehaviorCatagories (ID INTEGER, BEHAVIOR_CATEGORIES_MAP INTEGER, GREYWARE_BEHAVIOR_CATEGORY INTERGER, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE, FOREIGN KEY (BEHAVIOR_CATEGORIES_MAP) REFERENCES GreywareBehaviors(BEHAVIOR_CATEGORIES_MAP) ON DELETE CASCADE);");
        StarMobileLog.info("Created DeviceState tables");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {        
        StarMobileLog.info("OnUpgrade called on initial version. Will drop and recreate tables");
        // A version change does not migrate rows; all stored results are lost and the empty schema
        // is rebuilt.
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StarMobileLog.info("OnDowngrade called on initial version. Will drop and recreate tables");
        dropTables(db);
        onCreate(db);
    }
    
    private static void dropTables (SQLiteDatabase db) {
        // Each table is dropped before the tables its foreign keys refer to.
        db.execSQL("DROP TABLE IF EXISTS BehaviorCatagories");
        db.execSQL("DROP TABLE IF EXISTS GreywareBehaviors");
        db.execSQL("DROP TABLE IF EXISTS Greywares");
        db.execSQL("DROP TABLE IF EXISTS MalwareThreats");
        db.execSQL("DROP TABLE IF EXISTS ApkResults");
        db.execSQL("DROP TABLE IF EXISTS JobResults");
        db.execSQL("DROP TABLE IF EXISTS JobIdentifier");
        StarMobileLog.debug("Dropped all the tables");
    }

    /**
     * Query the id of the JobIdentifier row matching the given values.
     * @param jobType value of JOB_TYPE
     * @param jobValue value of JOB_KEY
     * @param metaId value of KEY_TYPE
     * @return the row id, or -1 if no such row exists
     */
    private long queryJobId(String jobType, String jobValue, String metaId) {
        String[] projection = {"ID"};
        String selection = "JOB_TYPE=? AND JOB_KEY=? AND KEY_TYPE=?";
        String[] selectionArgs = {jobType, jobValue, metaId};
        
        // The three values are bound as ? parameters rather than spliced into the SQL text.
        Cursor cursor = database.query("JobIdentifier", projection, selection, selectionArgs, null, null, null);
        try {
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            } 
        } finally {
            // The finally block closes the cursor on both paths, including the early return of a
            // found ID.
            cursor.close();
        }
        return -1;        
    }

    @Override
    public long insertValue(String jobType, String jobValue, String metaInfo) {
        // Look up the identifier first, so a repeated triple gets back its existing ID instead of
        // failing the UNIQUE constraint; SQLiteDatabase.insert also returns -1 on failure, so
        // callers see -1 for both a missing row and a failed insert.
        long jobId = queryJobId(jobType, jobValue, metaInfo);
        if (jobId == -1) {
            ContentValues fieldValues = new ContentValues(3);
            fieldValues.put("JOB_TYPE", jobType);
            fieldValues.put("JOB_KEY", jobValue);
            fieldValues.put("KEY_TYPE", metaInfo);
            jobId = database.insert("JobIdentifier", null, fieldValues);
        }
        return jobId;
    }
    
    @Override
    public long insert(String tableName, String nullColumnHack, ContentValues values) {
        return database.insert(tableName, null, values);
    }

    @Override
    public int update(String table, String where, String[] whereArgs) {
        return database.delete(table, where, whereArgs);  
    }
    

    @Override
    public void open() {
        // Reopens the connection after close(); the constructor already opened it once.
        if (database == null || !database.isOpen()) {
            // A closed or missing connection is replaced with a new writable one, which runs
            // onOpen again and so turns foreign key enforcement back on.
            database = getWritableDatabase();
        }
    }

    @Override
    public boolean isOpen() {
        return initialized;
    }
    
    @Override
    public void beginTransaction () {
        // Callers must pair this with endTransaction; the writes are committed only if
        // setTransactionSuccessful was called in between, and otherwise they are rolled back.
        database.beginTransaction();
    }
    
    @Override
    public void setTransactionSuccessful () {
        database.setTransactionSuccessful();
    }
    
    @Override
    public void endTransaction () {
        database.endTransaction();
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
