package com.lanretro.activitylog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

/**
 * One-shot reader: it registers for the reply, then queues a read, and unregisters itself after
 * the first reply arrives.
 */
@SuppressWarnings("WeakerAccess")
public final class ActivityLogReader
{
	/**
	 * The context to create the object from.
	 */
	private final Context context;

	/**
	 * The receiver that picks up the replied log items.
	 */
	BroadcastReceiver	receiver;

	/**
	 * Creates a log reader from the given {@code context} and {@code callback} objects.
	 *
	 * @param context
	 *            The context.
	 * @param callback
	 *            The callback.
	 */
	public ActivityLogReader(@NonNull final Context context, @NonNull final ActivityLogCallback callback)
	{
        this.context = context;

        final BroadcastReceiver receiver = new ActivityLogReceiver(this, callback);
        this.receiver = receiver;

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("activity.log.intent.action.receive");
        // Registered before the read is queued, so the reply broadcast cannot arrive before anyone
        // is listening.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, intentFilter);

        final Intent service = new Intent(this.context, ActivityLogService.class);
        service.setAction("activity.log.intent.action.read");
        ActivityLogService.enqueueIntent(this.context, service);
    }

	/**
	 * Closes the log reader.
	 */
	public final void close()
	{
		// Call this if the reader is dropped before the reply arrives; otherwise the receiver
		// stays registered.
		unregister();
    }

	/**
	 * Unregisters the local broadcast receiver.
	 */
	final void unregister()
	{
		if(receiver != null)
		{
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
