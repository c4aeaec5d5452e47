package com.lanretro.mts;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DB Helper
 */
final class MessageDbHelper extends SQLiteOpenHelper {

    /**
     * This calls the superclass with a null context, null name and version 0.
     */
    protected MessageDbHelper() {
        super(null, null, 0, null);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE mts_messages (endpoint_id TEXT,"
                + "message_id TEXT PRIMARY KEY,"
                + "state TEXT,"
                + "updated INTEGER,"
                + "created INTEGER,"
                + "raw_message TEXT,"
                + "ttl INTEGER,"
                + "sync_state TEXT )");
    }

    /**
     * Any version change drops the table and rebuilds it, so every stored message is lost.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mts_messages");
        onCreate(sqLiteDatabase);
    }


}
