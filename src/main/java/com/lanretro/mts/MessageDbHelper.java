/*
 * Creates and upgrades the single SQLite table that MessageStore reads and writes, one row per
 * message keyed by message_id.
 */
package com.lanretro.mts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DB Helper
 */
final class MessageDbHelper extends SQLiteOpenHelper {

    protected MessageDbHelper(Context context) {
        super(context, "mts.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Because message_id is the primary key, a second insert with the same id fails and
        // SQLiteDatabase.insert returns -1.
        sqLiteDatabase.execSQL("CREATE TABLE mts_messages (endpoint_id TEXT,"
                + "message_id TEXT PRIMARY KEY,"
                + "state TEXT,"
                + "updated INTEGER,"
                + "created INTEGER,"
                + "raw_message TEXT,"
                + "ttl INTEGER,"
                + "sync_state TEXT )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change drops every stored message and starts again from an empty table.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mts_messages");
        onCreate(sqLiteDatabase);
    }


}
