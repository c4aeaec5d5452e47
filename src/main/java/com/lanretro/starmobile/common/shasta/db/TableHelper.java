/*
 * Wraps one Table in a SQLiteOpenHelper that opens the writable database once, in its constructor,
 * and passes it to every table operation. onCreate runs the table's create statement, and any
 * version change, up or down, drops the table and recreates it empty. After close sets the closed
 * flag, reads and writes return fixed values instead of touching the database.
 */
package com.lanretro.starmobile.common.shasta.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.QueryInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A database table helper class that provides SQLiteOpenHelper callbacks and caches the
 * writable database instance.
 *
 */
public final class TableHelper<T, K> extends SQLiteOpenHelper {
    protected final SQLiteDatabase database;
    protected final Table<T, K> table;
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public TableHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Table<T,
        K> table) {
        super(context, name, null, version);
        // table must be assigned before getWritableDatabase, because opening a new or
        // version-changed database calls onCreate or onUpgrade, which read table.
        this.table = table;
        this.database = getWritableDatabase();
    }

    private void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
    }

    public final T select(QueryInfo record) {
        // Once closed, select returns null, insert returns -1 and delete returns 0 without calling
        // the table.
        if (closed.get()) {
            return null;
        }
        return table.select(database, record);
    }

    public final T selectByKey(K key) {
        if (closed.get()) {
            return null;
        }
        return table.selectByKey(database, key);
    }

    /**
     * clear does not check closed, and it delegates to the table's own dropTable rather than the
     * private one above.
     */
    public final void clear() {
        table.dropTable(database);
    }

    public final long insert(T record) {
        if (closed.get()) {
            return -1;
        }
        return table.insert(database, record);
    }

    public final int delete(T record) {
        if (closed.get()) {
            return 0;
        }
        return table.delete(database, record);
    }

    @Override
    public final void close() {
        try {
            super.close();
            // closed is set only if super.close returns normally; on failure the error is logged
            // and the helper stays usable.
            closed.set(true);
        } catch (Exception e) {
            StarMobileLog.error("Database close failed.", e);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(table.getCreateStatement());
        StarMobileLog.debug("Created table: " + table.getTableName());
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StarMobileLog.debug("Downgrading database from version %d to version %d", oldVersion,
            newVersion);
        StarMobileLog.debug("Drop and recreate all tables needed");
        dropTable(db);
        onCreate(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StarMobileLog.debug("Upgrading database from version %d to %d", oldVersion, newVersion);
        StarMobileLog.debug("Drop and recreate all tables needed");
        // For example, going from version 1 to 2 drops the table and recreates it from
        // getCreateStatement, so all stored rows are lost.
        dropTable(db);
        onCreate(db);
    }
}
