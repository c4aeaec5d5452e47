package com.lanretro.activitylog;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Called on the main thread through the local broadcast once the read completes.
 */
public interface ActivityLogCallback
{
	/**
	 * Callback method to receive the background read list of activity log items for this app.
	 *
	 * @param list The list of activity log items.
	 */
	void onItemsReceived(@NonNull List<ActivityLogItem> list);
}
