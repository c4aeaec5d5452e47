package com.lanretro.activitylog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ActivityLogReceiver
extends BroadcastReceiver
{
	/**
	 * The reader object that processes this intent.
	 */
	final ActivityLogReader		reader;

	/**
	 * The callback object which receives the items.
	 */
	final ActivityLogCallback	callback;

	/**
	 * Constructs an activity log receiver from the given {@code reader} and {@code callback}
	 * objects.
	 *
	 * @param reader
	 *            The associated reader object.
	 * @param callback
	 *            The associated callback object.
	 */
	ActivityLogReceiver(final ActivityLogReader reader, final ActivityLogCallback callback)
	{
        super();
        this.reader = reader;
        this.callback = callback;
    }

	@SuppressWarnings("unchecked")
	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		// A null receiver means the reader has already closed or already got its reply, so late
		// broadcasts are ignored.
		if(reader.receiver != null && "activity.log.intent.action.receive".equals(intent.getAction()))
		{
			final List<ActivityLogItem> logList = (List<ActivityLogItem>)intent.getSerializableExtra("activity.log.extra.log.received");
			callback.onItemsReceived(logList);
			// Unregistering after one delivery keeps each reader to exactly one callback.
			reader.unregister();
		}
	}
}
