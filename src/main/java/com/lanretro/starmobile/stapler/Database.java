package com.lanretro.starmobile.stapler;

import android.content.ContentValues;

import java.io.Closeable;

/**
 * Storage used by Stapler.
 */
public interface Database extends Closeable {

    /**
     * Must be called before the other operations; isOpen reports whether it took effect.
     */
    void open();

    /**
     * @return if the database is currently open or closed
     */
    boolean isOpen();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    /**
     * Closes the Database
     */
    @Override
    void close();

    /**
     * Returns the row id of the new row, following the Android SQLite convention where -1 signals
     * failure.
     */
    long insert(String table, String nullColumnHack, ContentValues values);

    long insertValue(String table, String nullColumnHack, String value);

    int update(String table, String whereClause, String[] whereArgs);
}
