/*
 * Reads one SharedPreferences value and uses the runtime type of the default to pick the getter,
 * trying Boolean, Long, Integer and String in that order. Any other default, including null,
 * raises a StaplerException that names it.
 */
package com.lanretro.starmobile.stapler;

import android.content.SharedPreferences;

public final class PreferenceReader
{
  public static Object readPreference(SharedPreferences prefs, String key, Object defaultValue)
    throws StaplerException
  {
    if ((defaultValue instanceof Boolean))
      return Boolean.valueOf(prefs.getBoolean(key, ((Boolean)defaultValue).booleanValue()));
    if ((defaultValue instanceof Long))
      return Long.valueOf(prefs.getLong(key, ((Long)defaultValue).longValue()));
    if ((defaultValue instanceof Integer))
      return Integer.valueOf(prefs.getInt(key, ((Integer)defaultValue).intValue()));
    if ((defaultValue instanceof String))
      return prefs.getString(key, (String)defaultValue);
    throw new StaplerException("Unsupported data type: " + defaultValue);
  }
}
