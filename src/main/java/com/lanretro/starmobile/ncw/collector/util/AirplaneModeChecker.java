/*
 * Reports whether airplane mode is on by reading its integer setting through the context's content
 * resolver.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class AirplaneModeChecker {
  public static boolean isAirplaneModeOn(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      int isAirplaneModeOnInt =
          Settings.System.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON);
      // Only 1 means on, and a missing setting is logged and falls through to false.
      return isAirplaneModeOnInt == 1;
    } catch (Settings.SettingNotFoundException e) {
      CollectorUtils.logInfoWithException("Get settings exception:", e);
    }
    return false;
  }
}
