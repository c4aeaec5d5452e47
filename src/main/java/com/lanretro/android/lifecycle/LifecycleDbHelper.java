/*
 * SQLite helper for the lifecycle database, which has three tables: a queue of named events with a
 * status and JSON facts, the reconciled facts, and the output parameters of the last server reply.
 * Callers must call openDatabase before any row method and closeDatabase after it, because every
 * row method works on the shared db field and returns -1, 0 or null while that field is unset.
 */
package com.lanretro.android.lifecycle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class LifecycleDbHelper extends SQLiteOpenHelper {
    
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "lifecycle.db";
    
    private SQLiteDatabase db = null;
    
    LifecycleDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // event_status falls back to INCOMPLETE when an insert leaves it out.
        db.execSQL("create table if not exists event_queue(_id integer primary key autoincrement, "
            + "event_name text,"
            + "event_status text default \"INCOMPLETE\" ,"
            + "event_facts text); ");
        
        db.execSQL("create table if not exists reconciled_facts(_id integer primary key autoincrement, "
            + "facts text); ");
        
        db.execSQL("create table if not exists output_parameters(_id integer primary key autoincrement, "
            + "sc text,"
            + "tl integer, "
            + "tm integer, "
            + "tu integer); ");
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // ignore
    }
    
    /**
     * Stores the handle in db, which the row methods read; a second call replaces the earlier
     * handle.
     */
    final void openDatabase(boolean forWrite) {
        this.db = forWrite ? getWritableDatabase() : getReadableDatabase();
    }
    
    final void closeDatabase() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
    
    final long insertRow(String table, ContentValues values) {
        // SQLiteDatabase.insert also returns -1 on failure, so -1 means no row whether or not a
        // database was open.
        return db != null ? db.insert(table, null, values) : -1;
    }
    
    final long updateRows(String table, ContentValues values, String selection, String[] arguments) {
        return db != null ? db.update(table, values, selection, arguments) : 0;
    }
    
    final long deleteRows(String table, String selection, String[] arguments) {
        return db != null ? db.delete(table, selection, arguments) : 0;
    }
    
    final Cursor queryRows(String table, String[] columns, String selection, String[] arguments) {
        return db != null ? db.query(table, columns, null, null, null, null, null) : null;
    }
    
    final long countRows(String table, String causes, String[] values) {
        return db != null ? DatabaseUtils.queryNumEntries(db, table, causes, values) : 0;
    }
    
    /**
     * Returns the _id of the first row that the unordered "limit 1" query yields, or -1 when the
     * table is empty or no database is open.
     */
    final long lastRowId(String tableName) {
        long rowId = -1;
        if (db != null) {
            String query = "Select * from " + tableName + " limit 1";
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnId = cursor.getColumnIndex("_id");
                    rowId = cursor.getLong(columnId);
                }
                
                cursor.close();
            }
        }
        
        return rowId;
    }
    
    final Cursor latestRow(String tableName) {
        // The caller owns the returned cursor and must close it.
        return db != null ? db.rawQuery("Select * from " + tableName + " limit 1", null) : null;
    }
    
}
