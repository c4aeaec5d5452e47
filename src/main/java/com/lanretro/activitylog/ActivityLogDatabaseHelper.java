package com.lanretro.activitylog;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.lanretro.symlog.SymLogger;

final class ActivityLogDatabaseHelper
extends SQLiteOpenHelper
{
	/**
	 * The activity log database version.
	 */
	private static final int	DB_VERSION		= 2;

	/**
	 * The activity log database file name.
	 */
	private static final String	DB_FILE_NAME	= "activitylog.db";

	/**
	 * The activity log table name.
	 */
	private static final String	DB_TABLE_NAME	= "events";

	/**
	 * The activity log time column.
	 */
	private static final String	DB_COLUMN_TIME	= "time";

	/**
	 * The activity log level column.
	 */
	private static final String	DB_COLUMN_LEVEL	= "level";

	/**
	 * The activity log message column.
	 */
	private static final String	DB_COLUMN_MESSAGE	= "message";

    /**
     * The activity log title column.
     */
    private static final String  DB_COLUMN_TITLE  = "title";


    /**
	 * The activity log tag column.
	 */
	private static final String	DB_COLUMN_TAG		= "tag";

	/**
	 * Constructs the activity log database helper from the given {@code context}.
	 *
	 * @param context The context.
	 */
	ActivityLogDatabaseHelper(final Context context)
    {
        // Raising DB_VERSION triggers onUpgrade, which drops all logged events.
        super(context, DB_FILE_NAME, null, DB_VERSION);
    }

	@Override
	public final void onCreate(final SQLiteDatabase db)
	{
		try
		{
			// Table and column names must match the DB_COLUMN constants in ActivityLogDatabase,
			// which reads by those names.
			final String createTableSql = "CREATE TABLE IF NOT EXISTS " + DB_TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY," + DB_COLUMN_TIME
					+ " INTEGER," + DB_COLUMN_LEVEL + " INTEGER," + DB_COLUMN_MESSAGE + " TEXT," + DB_COLUMN_TITLE + " TEXT," + DB_COLUMN_TAG + " TEXT" + ");";
            db.execSQL(createTableSql);
		}
		catch(final SQLException e)
		{
			SymLogger.error("ActivityLogDBHelper", "Failed to create table: " + e.getMessage());
		}
    }

	@Override
	public final void onOpen(final SQLiteDatabase db)
	{
		super.onOpen(db);
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
		final StringBuilder builder = new StringBuilder();

		builder.append("Upgrading activity log database from version ").append(oldVersion).append(" to ").append(newVersion)
		.append(", which will destroy all old data");

        // The upgrade does not migrate data: the table is dropped and created again empty. The
        // message built above is never logged.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_NAME);
        final String createTableSql = "CREATE TABLE IF NOT EXISTS " + DB_TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY," + DB_COLUMN_TIME
                + " INTEGER," + DB_COLUMN_LEVEL + " INTEGER," + DB_COLUMN_MESSAGE + " TEXT," + DB_COLUMN_TITLE + " TEXT," + DB_COLUMN_TAG + " TEXT" + ");";
        db.execSQL(createTableSql);
	}
}
