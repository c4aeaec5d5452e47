/*
 * Reports whether auto-rotate is on by reading the accelerometer-rotation system setting through
 * the context's content resolver.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class RotationChecker {
  public static boolean isAutoRotateOn(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      int isAutoRotateOnInt =
          Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION);
      // Only 1 means on, and a missing setting is logged and yields false.
      return isAutoRotateOnInt == 1;
    } catch (Settings.SettingNotFoundException e) {
      CollectorUtils.logInfoWithException("Get settings exception:", e);
    }
    return false;
  }
}
