/*
 * Creates the SQLite file behind BackupDatabase with two tables. The endpoint table holds a unique
 * endpoint_guid plus a name. The talos_files table holds a unique serviceitem_id plus parent id,
 * endpoint guid, type, name, revision, size and hash. On a schema version change it drops both
 * tables and rebuilds them, so cached rows are discarded rather than migrated.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

final class BackupDbOpenHelper extends SQLiteOpenHelper {
    private static final String CREATE_ENDPOINT_TABLE =
        String.format(
        "CREATE TABLE %s (_id INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT " +
            "UNIQUE,  %s TEXT);",
        "endpoint", "endpoint_guid", "endpoint_name");
    private static final String CREATE_TALOS_FILES_TABLE =
        String.format(
        "CREATE TABLE %s (_id INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER " +
            " UNIQUE, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s " +
            "INTEGER, %s TEXT);",
        "talos_files", "serviceitem_id", "parent_serviceitem_id",
        "endpoint_guid", "item_type", "file_name", "file_revision",
        "file_size", "file_hash");

    BackupDbOpenHelper(Context context) {
        // Schema version 2; raising it makes onUpgrade run on existing installs.
        super(context, "backupfile.db", null, 2);
    }

    public final void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL(CREATE_ENDPOINT_TABLE);
            database.execSQL(CREATE_TALOS_FILES_TABLE);
        } catch (SQLException e) {
            SymLogger.error("BackupDBHelper",
                "Failed to create table: " + e.getMessage());
        }
    }

    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
    }

    /**
     * Drops the tables before calling onCreate because its plain CREATE TABLE statements would
     * fail on tables that still exist.
     */
    public final void onUpgrade(SQLiteDatabase database, int oldVersion,
                                int newVersion) {
        database.execSQL(String.format("DROP TABLE IF EXISTS %s",
            "endpoint"));
        database.execSQL(String.format("DROP TABLE IF EXISTS %s",
            "talos_files"));
        this.onCreate(database);
    }
}
