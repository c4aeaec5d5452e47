/*
 * Sets up the SQLite database "ncp.db" at version 1 with a MessageMaster table keyed by message_id
 * and a MessageMetadataMap table whose message_id rows are deleted along with their MessageMaster
 * row. onOpen turns on foreign-key enforcement for writable connections so that cascade takes
 * effect, and onUpgrade drops both tables and rebuilds them through onCreate.
 */
package com.lanretro.ncp;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

import java.util.Locale;

final class DatabaseHelper extends SQLiteOpenHelper {
	@Override
	public final void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if(!db.isReadOnly()) {
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String createTable = String.format(Locale.US,
			"CREATE TABLE %s (%s TEXT PRIMARY KEY,%s TEXT,%s TEXT,%s TEXT,%s TEXT,%s INTEGER,%s INTEGER,%s TEXT,%s INTEGER,%s INTEGER, %s TEXT, %s INTEGER);",
			"MessageMaster",
			"message_id",
			"metadata",
			"priority_msg",
			"title",
			"content",
			"create_timestamp_msg",
			"update_timestamp_msg",
			"locale_msg",
			"read_msg",
			"delete_msg",
			"hash_msg",
			"ttl_msg");
		String createMetadataTable = String.format(Locale.US,
			"CREATE TABLE %s (%s TEXT, %s TEXT, %s TEXT, FOREIGN KEY(%s) REFERENCES %s(%s) ON DELETE CASCADE);",
			"MessageMetadataMap",
			"message_id",
			"metadata_key",
			"metadata_value",
			"message_id",
			"MessageMaster",
			"message_id");
		// The three statements run in this order; if one throws, the ones after it are skipped.
		try {
			db.execSQL(createTable);
			db.execSQL("CREATE INDEX message_id_index ON MessageMaster (message_id)");
			db.execSQL(createMetadataTable);
		} catch (SQLException ex) {
			// The failure is logged, not rethrown, so onCreate returns normally and opening the
			// database still goes ahead.
			SymLogger.error(MessageDao.TAG, "Failed to create table: " + ex.getMessage());
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS MessageMaster");
		db.execSQL("DROP TABLE IF EXISTS MessageMetadataMap");
		// An upgrade keeps no rows: both tables are dropped and created empty again.
		onCreate(db);
	}

	protected DatabaseHelper(Context context) {
		super(context, "ncp.db", null, 1);
	}
}
