package com.lanretro.util;

import android.content.Context;

/**
 * Small helpers over the app's named shared preference files.
 */
public final class PreferenceUtils {

	private PreferenceUtils() {
	}

	/** Saves one string under key in the preference file named file. */
	public static void putString(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
