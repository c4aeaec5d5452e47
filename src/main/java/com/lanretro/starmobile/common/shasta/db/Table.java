package com.lanretro.starmobile.common.shasta.db;

import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.shasta.QueryInfo;

/**
 * Table operations for records of type T, addressed by keys of type K; TableHelper passes in the
 * database.
 */
public interface Table<T, K> {
    /**
     * @return The table's creation statement.
     */
    String getCreateStatement();

    /**
     * @return The table's name.
     */
    String getTableName();

    /**
     * Inserts a record into the table.
     *
     * @param db     The database to perform the operation on.
     * @param record The record to insert into the table.
     * @return The row ID of the inserted row.
     */
    long insert(SQLiteDatabase db, T record);

    /**
     * Deletes a record from the table.
     *
     * @param db     The database to perform the operation on.
     * @param record The record representing the data to delete.
     * @return The number of rows deleted.
     */
    int delete(SQLiteDatabase db, T record);

    /**
     * Represents a select request.
     *
     * @param db     The database to perform the operation on.
     * @param record The record representing the data to select.
     * @return The selected record.
     */
    T select(SQLiteDatabase db, QueryInfo record);

    /**
     * Clears the table.
     *
     * @param db The database to perform the operation on.
     */
    void dropTable(SQLiteDatabase db);

    /**
     * Selects the record stored under the given key.
     */
    T selectByKey(SQLiteDatabase db, K key);

}
