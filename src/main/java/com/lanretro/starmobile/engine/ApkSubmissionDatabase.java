package com.lanretro.starmobile.engine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * APK SHA-2 tracking database helper.
 */
public final class ApkSubmissionDatabase extends SQLiteOpenHelper {

    // name of SQLite database
    private static final String DB_NAME = "mse.db";
    // database version
    private static final int DB_VERSION = 1;
    // singleton instance
    private static ApkSubmissionDatabase instance;

    private static final String CREATE_SUBMITTED_APKS_TABLE =
            "CREATE TABLE IF NOT EXISTS SubmittedApks(" +
            "fileSha2 TEXT PRIMARY KEY NOT NULL COLLATE NOCASE, " +
            "timestamp INT8 NOT NULL" +
            ");";

    /**
     * This variable keeps track of the number of database open methods called.
     * Should not call directly to this variable in methods other than openDatabase and closeDatabase.
     *
     * @see #openDatabase()
     * @see #closeDatabase()
     */
    private int openCount = 0;

    /**
     * Cached writable database. It is only available after it is opened the 1st time
     * and before it is fully closed.
     * Reference counting should only be managed in {@link #openCount}, {@link #openDatabase()}
     * and {@link #closeDatabase()}.
     */
    private SQLiteDatabase database = null;

    /**
     * Lock for SQLiteDatabase.
     *
     * @see #database
     * @see #openDatabase()
     * @see #closeDatabase()
     */
    private final Lock dbLock = new ReentrantLock();

    /**
     * Number of row in the SubmittedApks table.
     * Negative value means uninitialized.
     */
    long rowCount = -1;

    /**
     * Lock for writing call which may cause inconsistency between the values in this object and values
     * returned from database.<br>
     * <b>Keep this lock before dbLock when both locks are required.</b>
     *
     * @see #dbLock
     */
    final Lock writeLock = new ReentrantLock();

    private ApkSubmissionDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Initialize a ApkSubmissionDatabase singleton instance using the given context.
     *
     * @param context an Android Context
     * @return the newly initialized instance
     */
    public synchronized static ApkSubmissionDatabase getInstance(Context context) {
        // Only the first call with a non-null context creates the instance; later contexts are
        // ignored and a null context before that returns null.
        if (context != null && instance == null) {
            // Application context is preferred so the singleton does not hold on to an Activity.
            Context contextParam = context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context;
            instance = new ApkSubmissionDatabase(contextParam);
        }
        return instance;
    }

    static long countRows(SQLiteDatabase db) {
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT COUNT(*) FROM SubmittedApks", null);
            if (!c.moveToFirst()) {
                // An empty result reports -1, which callers treat as an unknown count.
                return -1;
            }
            return c.getLong(0);
        }
        finally {
            closeCursor(c);
        }
    }

    /**
     * Closes the given Cursor, ignoring a possible null.
     *
     * @param c the Cursor to close, may be null.
     */
    private static void closeCursor(Cursor c) {
        if (c != null) {
            c.close();
        }
    }

    /**
     * Insert values from the given ContentValues as a new row in SubmittedApks table
     * and increase row count after successful insertion.
     *
     * @param db An already opened database
     * @param values Content values for the new row
     * @return true if the row was inserted, false otherwise
     * @throws SQLException
     */
    private boolean insertRow(SQLiteDatabase db, ContentValues values) {
        try {
            // rowCount is read and updated only under writeLock so the cached count stays in step
            // with the table.
            writeLock.lock();
            // The count is loaded lazily on first write; if it cannot be read the insert is
            // skipped to keep the cache consistent.
            if (rowCount < 0L) {
                rowCount = countRows(db);
                if (rowCount < 0L) {
                    return false;
                }
            }
            // insertOrThrow throws SQLException on a duplicate SHA-2 (NOCASE primary key), so the
            // count is not incremented then.
            if (db.insertOrThrow("SubmittedApks", null, values) == -1L) {
                return false;
            }
            ++rowCount;
            return true;
        }
        finally {
            writeLock.unlock();
        }
    }

    private boolean deleteRow(SQLiteDatabase db, String sha2) {
        try {
            writeLock.lock();
            if (rowCount < 0L) {
                rowCount = countRows(db);
                if (rowCount < 0L) {
                    return false;
                }
            }
            // The key is a primary key, so countDeleted is 0 or 1; 0 means the hash was absent and
            // leaves the count unchanged.
            int countDeleted = db.delete("SubmittedApks", "fileSha2 = ?", new String[]{sha2});
            if (countDeleted == 0) {
                return false;
            }
            rowCount -= countDeleted;
            return true;
        }
        finally {
            writeLock.unlock();
        }
    }

    /**
     * Open a writable database to write into it.<br>
     * Keeps the database open until calling 'closeDatabase()' later
     *
     * @return a writable database object
     * @see #closeDatabase()
     */
    final SQLiteDatabase openDatabase() {
        try {
            dbLock.lock();
            // Reference counted: only the first opener gets a new handle, later callers share it
            // until the last close.
            if (openCount == 0) {
                database = getWritableDatabase();
            }
            ++openCount;
            return database;
        }
        catch (SQLException e) {
            StarMobileLog.error("APK submission database open failed.", e);
            return null;
        }
        finally {
            dbLock.unlock();
        }
    }

    /**
     * Close an open database for writing.
     *
     * @see #openDatabase()
     */
    final void closeDatabase() {
        try {
            dbLock.lock();
            // Extra closes with openCount 0 are ignored rather than going negative.
            if (openCount > 0) {
                // The handle is closed only when the last user releases it.
                if (openCount == 1) {
                    database.close();
                    database = null;
                }
                --openCount;
            }
        }
        finally {
            dbLock.unlock();
        }
    }

    /**
     * Add an APK SHA-2 to the submission tracking database. <br>
     * If an APK with the same SHA-2 exists in the database, a failure is reported,
     * and no action will be performed.
     *
     * @param fileSha2 the SHA-2 of the APK to be added, must not be {@code null}
     * @return true if the APK is added into the submission tracking database, false otherwise
     */
    public boolean addSubmission(String fileSha2) {
        ContentValues values = new ContentValues();
        values.put("fileSha2", fileSha2);
        values.put("timestamp", System.currentTimeMillis());

        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            if (db == null) {
                return false;
            }
            return insertRow(db, values);
        }
        catch (SQLException e) {
            StarMobileLog.warn("APK submission database insertion failed.", e);
            return false;
        }
        finally {
            // Close only when open succeeded, matching the reference count taken in openDatabase.
            if (db != null) {
                closeDatabase();
            }
        }
    }

    /**
     * Remove an APK SHA-2 from the submission tracking database.
     *
     * @param fileSha2 the SHA-2 of the APK to be removed, must not be {@code null}
     * @return true if the APK is removed from the submission tracking database, false otherwise
     */
    public boolean removeSubmission(String fileSha2) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            if (db == null) {
                return false;
            }
            return deleteRow(db, fileSha2);
        }
        catch (SQLException e) {
            StarMobileLog.error("APK submission database deletion failed.", e);
            return false;
        }
        finally {
            // Close only when open succeeded, matching the reference count taken in openDatabase.
            if (db != null) {
                closeDatabase();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SUBMITTED_APKS_TABLE);
        try {
            // A freshly created table is known to be empty, so the count is set directly without a
            // query.
            writeLock.lock();
            rowCount = 0;
        }
        finally {
            writeLock.unlock();
        }
        StarMobileLog.debug("Created tables done");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StarMobileLog.debug("Upgrading database from version %d to %d", oldVersion, newVersion);

        // A real upgrade does nothing, since version 1 has no migration; equal or lower versions
        // drop and recreate.
        if (oldVersion >= newVersion) {  // handle the case for downgrading
            onDowngrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StarMobileLog.debug("Downgrading database from version %d to %d", oldVersion, newVersion);
        StarMobileLog.debug("Drop and recreate all tables needed");

        // drop everything and recreate new tables
        db.execSQL("DROP TABLE IF EXISTS SubmittedApks");
        // Recreating the table resets rowCount to 0 in onCreate, and all tracked submissions are
        // lost.
        onCreate(db);
    }

}
