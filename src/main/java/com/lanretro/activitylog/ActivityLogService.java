/*
 * Runs activity log work off the main thread through JobIntentService. A write intent carries one
 * ActivityLogItem, which is inserted into the database. A read intent loads every stored item,
 * newest first, and broadcasts the list locally for ActivityLogReceiver. The database is opened in
 * onCreate and closed in onDestroy, so it is only used between the two.
 */
package com.lanretro.activitylog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link JobIntentService} that handles read and write for the activity log's persistence.
 */
@SuppressWarnings("documentation")
public class ActivityLogService extends JobIntentService
{
	private ActivityLogDatabase	database;

	@Override
	public void onCreate() {
		super.onCreate();
		database = new ActivityLogDatabase(getApplicationContext());
	}

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 2000000000;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    static void enqueueIntent(Context context, Intent work) {
        // All work for this service is enqueued under the one fixed JOB_ID, as JobIntentService
        // expects for a single service class.
        enqueueWork(context, new ComponentName(context, ActivityLogService.class), JOB_ID, work);
    }

	@Override
	protected void onHandleWork(@NonNull final Intent intent)
	{
		final String action = intent.getAction();

		if("activity.log.intent.action.write".equals(action))
		{
			final ActivityLogItem item = (ActivityLogItem)intent.getSerializableExtra("activity.log.extra.item");
			// insertItem also trims the table: once the row count reaches 5000, it deletes the
			// oldest rows down to 4500, so 5000 rows lose 500.
			database.insertItem(item);
		}
		else if("activity.log.intent.action.read".equals(action))
		{
			final Cursor cursor = database.queryAll();
			// Presized to the row count; an empty table gives an empty list, which is still
			// broadcast so the reader's callback runs.
			final List<ActivityLogItem> logList = cursor.getCount() > 0 ? new ArrayList<>(cursor.getCount()) : new ArrayList<>(0);
			while(cursor.moveToNext())
			{
				final int timeIndex = cursor.getColumnIndexOrThrow(ActivityLogDatabase.DB_COLUMN_TIME);
				final int titleIndex = cursor.getColumnIndexOrThrow(ActivityLogDatabase.DB_COLUMN_TITLE);
				final int messageIndex = cursor.getColumnIndexOrThrow(ActivityLogDatabase.DB_COLUMN_MESSAGE);
				final int tagIndex = cursor.getColumnIndexOrThrow(ActivityLogDatabase.DB_COLUMN_TAG);
				final int levelIndex = cursor.getColumnIndexOrThrow(ActivityLogDatabase.DB_COLUMN_LEVEL);

				final String message = cursor.getString(messageIndex);
				final String title = cursor.getString(titleIndex);
				final long time = cursor.getLong(timeIndex);
				final int level = cursor.getInt(levelIndex);
				final String tag = cursor.getString(tagIndex);
				final ActivityLogItem item = new ActivityLogItem(tag, time, level, message, title);
				logList.add(item);
			}

			cursor.close();

			final Intent replyIntent = new Intent();
			replyIntent.setAction("activity.log.intent.action.receive");
			// The cast selects the Serializable overload of putExtra; the receiver casts the extra
			// back to a List of ActivityLogItem.
			replyIntent.putExtra("activity.log.extra.log.received", (Serializable)logList);
			LocalBroadcastManager.getInstance(this).sendBroadcast(replyIntent);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		database.close();
	}
}
