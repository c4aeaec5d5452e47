package com.lanretro.activitylog;

import android.content.res.TypedArray;

/**
 * Holds the information of a client {@code ActivityLogItem}'s tag and the associated icon resource
 * id.
 */
final class ActivityLogConfigEntry {
	/**
	 * The tag that identifies the client {@code ActivityLogItem}.
	 */
	final String name;

	/**
	 * The id of the icon associated with the tag.
	 */
	final int resourceId;

	/**
	 * Constructs an activity log entry for the custom configuration from its constituent parts.
	 *
	 * @param item The activity log entry parsed from the client app's meta-data.
	 */
	ActivityLogConfigEntry(final TypedArray item) {
		name = item.getString(0);
		// Defaults to 0 when index 1 is missing, and getIcon skips such entries.
		resourceId = item.getResourceId(1, 0);
	}
}
