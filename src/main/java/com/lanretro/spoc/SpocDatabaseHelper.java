/*
 * Opens spoc.db at schema version 1, holding the spoc_register_cache table. Its network_type
 * column is UNIQUE, so each network type has one row. Upgrade and downgrade both drop and recreate
 * the table, discarding cached statuses rather than migrating them.
 */
package com.lanretro.spoc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

final class SpocDatabaseHelper extends SQLiteOpenHelper {

    SpocDatabaseHelper(Context context) {
        super(context, "spoc.db", null, 1);
        // gcm.db is deleted every time a helper is constructed, and deleting a database that does
        // not exist simply returns false.
        context.deleteDatabase("gcm.db");
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        String builder = "CREATE TABLE IF NOT EXISTS spoc_register_cache" +
                String.format("(%s INTEGER UNIQUE, %s VARCHAR(128), %s INTEGER, %s INTEGER)",
                        "network_type",
                        "network_id",
                        "last_check",
                        "status");
        database.execSQL(builder);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        SymLogger.debug("SPOCCache", "onUpgrade() " + oldVersion + " -> " + newVersion);
        database.execSQL("DROP TABLE IF EXISTS spoc_register_cache");
        onCreate(database);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        SymLogger.debug("SPOCCache", "onDowngrade() " + oldVersion + " -> " + newVersion);
        database.execSQL("DROP TABLE IF EXISTS spoc_register_cache");
        onCreate(database);
    }
}
