/*
 * Routes content-provider style calls to the tables and view of the local threat database. Each
 * operation matches the Uri against the codes registered in the static block and picks a table; an
 * unknown Uri yields null, 0 or -1 rather than an exception. The view and join paths build raw SQL
 * by concatenating projection, selection and sort order, binding only selectionArgs. migrate()
 * finishes a schema upgrade begun in ThreatDatabaseHelper.onUpgrade by restoring trusted flags
 * saved in a side table.
 */
package com.lanretro.feature.threatscanner;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lanretro.symlog.SymLogger;

/**
 * Helper class that provides access to the local database backing the threat content provider.
 */
final class ThreatDatabase {

    /**
     * Shared by every instance; the join code is handled only by the seven-argument query, and the
     * five-argument one returns null for it.
     */
    static final UriMatcher uriMatcher;


    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider", "threat", 4097);
        uriMatcher.addURI("com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider", "threat/view", 4098);
        uriMatcher.addURI("com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider", "threat/grayware/behavior", 4099);
        uriMatcher.addURI("com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider", "threat/malware/behavior", 4102);
        uriMatcher.addURI("com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider", "threat/grayware/behavior/description", 4100);
        uriMatcher.addURI("com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider", "threat/grayware/behavior/join", 4103);
    }

    // database helper object
    ThreatDatabaseHelper dbHelper = null;
    /**
     * Set to the application context, so the instance does not hold an Activity; migrate hands it
     * to ScanPreferences.
     */
    Context              context  = null;

    public ThreatDatabase(final Context ctx) {
        this.context = ctx.getApplicationContext();
        SymLogger.debug("ThreatDatabase", "ThreatDatabase: onCreate");
        dbHelper = new ThreatDatabaseHelper(this, context);
    }

    /**
     * The view code delegates to queryThreatView, table codes go to SQLiteDatabase.query without
     * grouping, and anything else, including the join code, returns null.
     */
    final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        String         sqlTableName = null;
        SQLiteDatabase db           = dbHelper.getReadableDatabase();

        switch (uriMatcher.match(uri)) {
        case 4097:
            sqlTableName = "threat";
            break;

        case 4098:
            return queryThreatView(projection, selection, selectionArgs, sortOrder);

        case 4099:
            sqlTableName = "threatGraywareBehavior";
            break;

        case 4100:
            sqlTableName = "threatBehaviorDescription";
            break;

        case 4102:
            sqlTableName = "threatMalwareBehavior";
            break;

        default:
            break;
        }

        // Reached only from the default branch, so callers must handle a null cursor.
        if (sqlTableName == null) {
            return null;
        }

        return db.query(sqlTableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Same routing as the five-argument query, with groupBy and having passed through for table
     * codes, plus the join code built as raw SQL.
     */
    final Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String groupBy, final String having,
            final String sortOrder) {
        String         sqlTableName = null;
        SQLiteDatabase db           = dbHelper.getReadableDatabase();

        switch (uriMatcher.match(uri)) {
        case 4097:
            sqlTableName = "threat";
            break;

        case 4098:
            return queryThreatView(projection, selection, selectionArgs, sortOrder);

        case 4099:
            sqlTableName = "threatGraywareBehavior";
            break;

        case 4100:
            sqlTableName = "threatBehaviorDescription";
            break;

        case 4102:
            sqlTableName = "threatMalwareBehavior";
            break;

        case 4103:
            // Example: projection {t._id, descId}, selection descId = ? and sortOrder descId give
            // select t._id,descId from threat as t left join threatGraywareBehavior as b on t._id
            // = threatId where descId = ?  order by descId. having is not appended on this path.
            final StringBuffer stringBuffer  = new StringBuffer("select ");
            int                length        = 0;
            final int          joinColumnLen = (projection == null) ? 0 : projection.length;

            // A null or empty projection selects every column of both joined tables.
            if (joinColumnLen == 0) {
                stringBuffer.append("* ");
            }
            else {
                while (length < joinColumnLen) {
                    stringBuffer.append(projection[length]);

                    if (length < (joinColumnLen - 1)) {
                        stringBuffer.append(",");
                    }

                    length++;
                }
            }

            stringBuffer.append(" from threat as t left join threatGraywareBehavior as b");
            stringBuffer.append(" on t._id = threatId");

            // selection is inserted as written, so its ? placeholders must match selectionArgs in
            // count and order.
            if (selection != null) {
                stringBuffer.append(" where " + selection + " ");
            }

            if ((groupBy != null) && (groupBy.trim().length() != 0)) {
                stringBuffer.append(" group by " + groupBy);
            }

            if ((sortOrder != null) && (sortOrder.trim().length() != 0)) {
                stringBuffer.append(" order by " + sortOrder);
            }

            SymLogger.debug("ThreatDatabase", stringBuffer.toString());

            SQLiteDatabase openFile = dbHelper.getReadableDatabase();

            return openFile.rawQuery(stringBuffer.toString(), selectionArgs);

        default:
            break;
        }

        if (sqlTableName == null) {
            return null;
        }

        return db.query(sqlTableName, projection, selection, selectionArgs, groupBy, having, sortOrder);
    }

    /**
     * @param uri the url to delete.
     *
     * @return number of deleted entries.
     */
    final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // Only the threat and description codes delete; each deleted threat row also removes its
        // behavior rows through the trigger created in the helper.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
        case 4097:
            return db.delete("threat", selection, selectionArgs);

        case 4100:
            return db.delete("threatBehaviorDescription", selection, selectionArgs);

        default:
            break;
        }

        // An unmatched Uri reports zero rows deleted.
        return 0;
    }

    /**
     * Insert a row into the table the uri names.
     *
     * @return the row id, or -1 when the uri names no table or the insert failed.
     */
    final long insert(final Uri uri, final ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
        case 4097:
            return db.insert("threat", null, values);

        case 4099:
            return db.insert("threatGraywareBehavior", null, values);

        case 4100:
            // Replaces an existing description with the same text _id instead of failing on the
            // duplicate key.
            return db.insertWithOnConflict("threatBehaviorDescription", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        case 4102:
            return db.insert("threatMalwareBehavior", null, values);

        default:
            break;
        }

        return -1;
    }

    /**
     * Update the database row.  Create the database if necessary.
     */
    final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        // Only the threat table can be updated; any other Uri returns 0.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
        case 4097:
            return db.update("threat", values, selection, selectionArgs);

        default:
            break;
        }

        return 0;
    }

    /**
     * Builds a raw select over threatView, which already groups by threat and keeps the highest
     * severity; no groupBy is accepted here.
     */
    private Cursor queryThreatView(final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final StringBuffer stringBuffer      = new StringBuffer("select ");
        int                length            = 0;
        final int          mergeColumnCount  = (projection == null) ? 0 : projection.length;

        if (mergeColumnCount == 0) {
            stringBuffer.append("* ");
        }
        else {
            while (length < mergeColumnCount) {
                stringBuffer.append(projection[length]);

                if (length < (mergeColumnCount - 1)) {
                    stringBuffer.append(",");
                }

                length++;
            }
        }

        stringBuffer.append(" from threatView ");

        if (selection != null) {
            stringBuffer.append(" where " + selection + " ");
        }

        if ((sortOrder != null) && (sortOrder.trim().length() != 0)) {
            stringBuffer.append(" order by " + sortOrder);
        }

        SymLogger.debug("ThreatDatabase", stringBuffer.toString());

        return dbHelper.getReadableDatabase().rawQuery(stringBuffer.toString(), selectionArgs);
    }

    /**
     * Acts only while the migration flag is set, and the finally clears the flag on every exit,
     * including the empty-table return and any exception, so one flag setting allows one attempt.
     */
    public final void migrate() {
        // Migrate data if required.
        final ScanPreferences preferences = new ScanPreferences(context);

        if (!preferences.isDatabaseMigrationRequired()) {
            SymLogger.debug("ThreatDatabase", "no migration required");

            return;
        }

        try {
            final SQLiteDatabase db    = dbHelper.getWritableDatabase();
            boolean              empty = true;
            Cursor               c     = null;

            // The threat table counts as empty when it is missing, when the count query returns no
            // row or when the count is zero.
            if (tableExists(db, "threat") && (c = db.rawQuery("Select count(_id) from threat", null)) != null) {
                if (c.moveToFirst() && (c.getInt(0) > 0)) {
                    empty = false;
                }

                c.close();
                c = null;
            }

            if (empty) {
                SymLogger.debug("ThreatDatabase", "threat table is empty, nothing to migrate");

                return;
            }

            // Holds the rows saved by onUpgrade; each listed package or path is marked isTrusted =
            // 1 in the threat table.
            if (tableExists(db, "migrateTrustedApps")) {
                c = db.rawQuery("select packageOrPath from  migrateTrustedApps", null);
            }

            if ((c != null) && (c.getCount() > 0)) {
                SymLogger.debug("ThreatDatabase", "migrating " + c.getCount() + " trusted apps to version 3");

                while (c.moveToNext()) {
                    final String packageOrPath = c.getString(c.getColumnIndex("packageOrPath"));
                    final ContentValues cv = new ContentValues();
                    final String where = String.format("%s = ?", "packageOrPath");
                    final String[] whereArgs =
                        new String[] {
                            packageOrPath
                        };

                    cv.put("isTrusted", 1);
                    // Every threat row with that packageOrPath is updated; rows with no match in
                    // the side table stay unchanged.
                    db.update("threat", cv, where, whereArgs);
                }
            }

            if (c != null) {
                c.close();
            }

            SymLogger.debug("ThreatDatabase", "dropping migration table");
            // Dropped after the copy, so the next upgrade recreates it from scratch.
            db.execSQL("drop table if exists migrateTrustedApps");
        } finally {
            preferences.setDatabaseMigrationRequired(false);
        }
    }

    /**
     * Looks up sqlite_master for a table of that name and returns true when at least one row comes
     * back, false when none or the cursor is null.
     */
    static boolean tableExists(final SQLiteDatabase rdb, final String tableName) {
        String sql = "Select name from sqlite_master where type='table' AND name='" + tableName + "'";
        Cursor c = rdb.rawQuery(sql, null);
        boolean exists = false;
        if (c != null) {
            if (c.getCount() > 0) {
                exists = true;
            }

            c.close();
        }

        return exists;
    }
}
