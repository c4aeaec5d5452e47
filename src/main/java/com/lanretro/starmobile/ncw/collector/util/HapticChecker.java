/*
 * Reports whether haptic feedback is enabled by reading its integer system setting through the
 * context's content resolver.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class HapticChecker {
  public static boolean isHapticFeedbackOn(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      int isHapticFeedbackOnInt =
          Settings.System.getInt(contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED);
      // Only 1 means enabled, and a missing setting is logged and yields false.
      return isHapticFeedbackOnInt == 1;
    } catch (Settings.SettingNotFoundException e) {
      CollectorUtils.logInfoWithException("Get settings exception:", e);
    }
    return false;
  }
}
