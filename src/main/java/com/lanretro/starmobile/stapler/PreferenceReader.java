/*
 * Reads a shared-preferences value whose type is picked by the default's runtime class, checked in
 * the order Boolean, Long, Integer, String; the result is boxed, and the default is returned for a
 * missing key.
 */
package com.lanretro.starmobile.stapler;

import android.content.SharedPreferences;

public final class PreferenceReader
{
  public static Object readPreference(SharedPreferences paramSharedPreferences, String paramString, Object paramObject)
    throws StaplerException
  {
    if ((paramObject instanceof Boolean))
      return Boolean.valueOf(paramSharedPreferences.getBoolean(paramString, ((Boolean)paramObject).booleanValue()));
    if ((paramObject instanceof Long))
      return Long.valueOf(paramSharedPreferences.getLong(paramString, ((Long)paramObject).longValue()));
    if ((paramObject instanceof Integer))
      return Integer.valueOf(paramSharedPreferences.getInt(paramString, ((Integer)paramObject).intValue()));
    if ((paramObject instanceof String))
      return paramSharedPreferences.getString(paramString, (String)paramObject);
    // Any other type, including a null default, fails here with error code 2 from the one-argument
    // StaplerException constructor.
    throw new StaplerException("Unsupported data type: " + paramObject);
  }
}
