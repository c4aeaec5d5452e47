package com.lanretro.activitylog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
public final class ActivityLogWriter
{
	/**
	 * Log an informational event to the activity log.
	 *
	 * @param context
	 *            The context.
	 * @param tag
	 *            The tag.
	 * @param message
	 *            The message.
	 * @param title
	 *            The title.
	 */
	public static void logInfo(@NonNull final Context context, @NonNull final String tag, @NonNull final String message, @NonNull final String title) {
		writeLog(context, tag, message, title, 1);
	}

	/**
	 * Log a warning event to the activity log.
	 *
	 * @param context
	 *            The context.
	 * @param tag
	 *            The tag.
	 * @param message
	 *            The message.
	 * @param title
	 *            The title.
	 */
	public static void logWarning(@NonNull final Context context, @NonNull final String tag, @NonNull final String message, @NonNull final String title) {
		writeLog(context, tag, message, title, 2);
	}

	/**
	 * Log an error event to the activity log.
	 *
	 * @param context The context.
	 * @param tag The tag.
	 * @param message The message.
	 * @param title The title.
	 */
	public static void logError(@NonNull final Context context, @NonNull final String tag, @NonNull final String message, @NonNull final String title) {
		writeLog(context, tag, message, title, 3);
	}

	/**
     * Writes the log item into the service.
     *
     * @param context The context.
	 * @param tag The item's tag.
	 * @param message The item's message.
	 * @param title The item's title.
	 * @param level The item's level.
     */
    private static void writeLog(@NonNull final Context context, @NonNull final String tag, @NonNull final String message, @NonNull final String title,
                                 final int level)
    {
        // Writes are queued to the service rather than done inline, so callers never touch the
        // database on their own thread.
        final Intent service = new Intent(context, ActivityLogService.class);
        // The time is taken when the write is requested, not when the service stores the row, so
        // the newest-first order reflects call time.
        final ActivityLogItem item = new ActivityLogItem(tag, System.currentTimeMillis(), level, message, title);
        service.setAction("activity.log.intent.action.write");
        service.putExtra("activity.log.extra.item", item);
        ActivityLogService.enqueueIntent(context, service);
    }
}
