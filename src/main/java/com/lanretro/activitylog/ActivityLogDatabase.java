package com.lanretro.activitylog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;

import com.lanretro.symlog.SymLogger;

import java.util.Locale;

/**
 * Table of log events that is trimmed back to DB_DELETE_LIMIT rows once it reaches DB_MAX_EVENTS.
 */
public final class ActivityLogDatabase
{
	/**
	 * The activity log table name.
	 */
	private static final String DB_TABLE_NAME = "events";

	/**
	 * The activity log max entry count.
	 */
	private static final int DB_MAX_EVENTS = 5000;

	/**
	 * The entry count kept after trimming.
	 */
	private static final int DB_DELETE_LIMIT = 4500;

	/**
	 * The activity log time column.
	 */
	static final String DB_COLUMN_TIME = "time";

	/**
	 * The activity log level column.
	 */
	static final String DB_COLUMN_LEVEL = "level";

	/**
	 * The activity log message column.
	 */
	static final String DB_COLUMN_MESSAGE = "message";

    /**
     * The activity log title column.
     */
    static final String DB_COLUMN_TITLE = "title";

	/**
	 * The activity log tag column.
	 */
	static final String DB_COLUMN_TAG = "tag";

	/**
	 * The writable activity log database.
	 */
	private SQLiteDatabase db;

	/**
	 * Constructs the database from the given {@code context}.
	 *
	 * @param context The context.
	 */
	public ActivityLogDatabase(final Context context)
    {
        final ActivityLogDatabaseHelper helper = new ActivityLogDatabaseHelper(context);
		// The database is opened here, so constructing this object can create or upgrade the file.
		db = helper.getWritableDatabase();
    }

	/**
	 * The writable activity log database.
	 */
	public final SQLiteDatabase getDatabase()
	{
		return db;
	}

	/**
	 * Closes the database.
	 */
	final void close()
    {
		if(db != null)
		{
			db.close();
			db = null;
		}
    }

	/**
	 * Cursor query method to return all event entries in descending order by time extracted.
	 *
	 * @return A cursor object with the result of the query.
	 */
	protected final Cursor queryAll()
	{
		final String sqlQuery = String.format(Locale.US, "SELECT * FROM %s ORDER BY %s DESC", DB_TABLE_NAME, DB_COLUMN_TIME);
		SymLogger.debug("ActivityLogDBHelper", sqlQuery);
		return db.rawQuery(sqlQuery, null);
	}

	/**
	 * Insert an activity log event into the database.
	 *
	 * @param item The activity log item to insert.
	 */
	protected final void insertItem(final ActivityLogItem item)
	{
		final ContentValues rowValues = new ContentValues();
		rowValues.put(DB_COLUMN_TIME, item.getTime());
		rowValues.put(DB_COLUMN_LEVEL, item.getLevel());
		rowValues.put(DB_COLUMN_MESSAGE, item.getMessage());
        rowValues.put(DB_COLUMN_TITLE, item.getTitle());
		rowValues.put(DB_COLUMN_TAG, item.getTag());

		// Insert the new row
		db.insert(DB_TABLE_NAME, null, rowValues);

		final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(DB_TABLE_NAME);
		// The count is taken after the insert so the new row is included.
		final Cursor c = queryBuilder.query(db, new String[]
				{"COUNT (*) as count_events"}, null, null, null, null, null);

		int count = 0;
		if(c != null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(0);
			}
			c.close();
		}

		// Example: at 5000 rows, 5000 - 4500 = 500 of the oldest rows by time are deleted, leaving
		// 4500. Deleting in bulk avoids a delete on every insert.
		if(count >= DB_MAX_EVENTS)
		{
			final SQLiteQueryBuilder queryBuilder2 = new SQLiteQueryBuilder();
			queryBuilder2.setTables(DB_TABLE_NAME);
			final String deleteSql =
					"DELETE FROM " + DB_TABLE_NAME + " WHERE " + BaseColumns._ID + " IN (SELECT " + BaseColumns._ID + " FROM " + DB_TABLE_NAME
							+ " " + "ORDER BY " + DB_COLUMN_TIME + " " + "ASC LIMIT " + Integer.toString(count - DB_DELETE_LIMIT) + " )";
			db.execSQL(deleteSql);
		}
	}
}
