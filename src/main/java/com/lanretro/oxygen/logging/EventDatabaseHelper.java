/*
 * Creates and migrates the on-disk event table that EventDatabase uses. The table has an integer
 * primary key id, a text entity id, a text token, and the serialized message as a blob. The
 * column-name constants are shared with EventDatabase so its SQL matches this schema.
 */
package com.lanretro.oxygen.logging;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

final class EventDatabaseHelper extends SQLiteOpenHelper {
    static final String TABLE_NAME = "event";
    static final String COLUMN_ID = "id";
    static final String COLUMN_LOG_MESSAGE = "log_message";
    static final String COLUMN_ENTITYID = "entity_id";
    static final String COLUMN_TOKEN = "token";
    private static final String DATABASE_NAME = "o2logging.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; onUpgrade keeps
     * rows only when coming from version 1.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String createTableSql = String.format(
            "CREATE TABLE %s (%s INTEGER PRIMARY KEY ASC, %s TEXT, %s TEXT, %s BLOB);",
            TABLE_NAME,
            COLUMN_ID, COLUMN_ENTITYID, COLUMN_TOKEN, COLUMN_LOG_MESSAGE);

    EventDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // A creation failure is only logged; the open still returns a database, without the table.
        try {
            database.execSQL(createTableSql);
        } catch (SQLException exception) {
            SymLogger.error("O2EventDBHelper", "Failed to create table: " + exception.getMessage());
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // From version 1, the table is rebuilt with entity_id as TEXT and every row is copied
        // over, since SQLite cannot change a column's type in place.
        if (oldVersion == 1) {
            // convert the entity_id column to text, keeping the stored rows.

            // create a temporary table with the new schema..
            database.execSQL(String.format(
                    "CREATE TABLE TempTable (%s INTEGER PRIMARY KEY ASC, %s TEXT, %s TEXT, %s BLOB);",
                    COLUMN_ID, COLUMN_ENTITYID, COLUMN_TOKEN, COLUMN_LOG_MESSAGE));

            // copy the data..
            database.execSQL(String.format(
                    "INSERT INTO TempTable SELECT %s, CAST(%s AS TEXT), %s, %s FROM %s;",
                    COLUMN_ID, COLUMN_ENTITYID, COLUMN_TOKEN, COLUMN_LOG_MESSAGE, TABLE_NAME));

            // remove old table..
            database.execSQL(String.format("DROP TABLE IF EXISTS %s;", TABLE_NAME));

            // rename temp table to old table name..
            database.execSQL(String.format("ALTER TABLE TempTable RENAME TO %s;", TABLE_NAME));
        } else {
            // Any other older version is dropped and recreated, so its stored events are
            // discarded.
            database.execSQL(String.format("DROP TABLE IF EXISTS %s;", TABLE_NAME));
            onCreate(database);
        }
    }
}
