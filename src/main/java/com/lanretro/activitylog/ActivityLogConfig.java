package com.lanretro.activitylog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a way to read general activity log configuration directives from the client app's manifest
 * meta-data.
 */
public final class ActivityLogConfig {
	/**
	 * Private list of activity log entry definitions from the manifest meta-data.
	 */
	private final List<ActivityLogConfigEntry> entries;
	private final Context context;

	/**
	 * Constructs this configuration from the given {@code context}.
	 *
	 * @param context The context.
	 */
	public ActivityLogConfig(@NonNull final Context context) {
		entries = new ArrayList<>();
		this.context = context;

		try {
			final Bundle bundle = this.context.getPackageManager().getApplicationInfo
					(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// If the application has no meta-data, the bundle is null and there is nothing to read.
			if (bundle == null) {
				return;
			}
			for (final String key : bundle.keySet()) {
				final Object object = bundle.get(key);
				if (object != null && object instanceof String
						&& "app.activity.log".equals(object)) {
					final int arrayId = this.context.getResources().getIdentifier(
							key, "array", this.context.getPackageName());
					// An arrayId of 0 means no array has that name, and obtainTypedArray then
					// throws.
					final TypedArray entry = this.context.getResources().obtainTypedArray(arrayId);
					entries.add(new ActivityLogConfigEntry(entry));
					entry.recycle();
				}
			}
		} catch (final PackageManager.NameNotFoundException e) {
			SymLogger.error("ActivityLogConfig", e.getMessage());
		}
	}

	/**
	 * The tags of all log items in the custom configuration.
	 */
	@NonNull
	public final List<String> getAllTags() {
		final List<String> tags = new ArrayList<>();
		for (final ActivityLogConfigEntry entry : entries) {
			tags.add(entry.name);
		}
		return tags;
	}

	/**
	 * Searches for the log item with the given {@code tag} in the custom configuration.
	 *
	 * @param tag The tag of the log item.
	 * @return The icon if found or {@code null}.
	 */
	@Nullable
	public final Drawable getIcon(@NonNull String tag) {
		for (final ActivityLogConfigEntry entry : entries) {
			// The first entry with a matching tag and a nonzero icon wins.
			if (tag.equals(entry.name) && entry.resourceId != 0) {
				return AppCompatResources.getDrawable(context, entry.resourceId);
			}
		}

		return null;
	}
}
