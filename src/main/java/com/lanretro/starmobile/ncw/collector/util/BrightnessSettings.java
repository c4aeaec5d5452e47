/*
 * Reads display settings. Screen brightness, auto-brightness mode and screen-off timeout come from
 * the system settings through a content resolver. The full and dim brightness levels are read by
 * reflection from static fields of a platform power class, with fixed fallbacks when that class
 * cannot be loaded. Failed settings lookups are logged and yield 0 or false.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class BrightnessSettings {
  /**
   * Screen timeout values: 15 seconds, 30 seconds, 1 minute, 2 minutes, 10 minutes. Values are in
   * milliseconds.
   */
  public static int[] screenTimeouts = {15000, 30000, 60000, 120000, 600000};

  /**
   * Returns the power class's BRIGHTNESS_ON value, or 255 when the class cannot be loaded.
   */
  public static int getBrightnessOn() {
    // Read power manager brightness settings.
    int kBrightnessOnDefaultValue = 255;
    String kPowerClass = "android.os.Power";

    try {
      Class<?> powerCls = Class.forName(kPowerClass);
      return (Integer)
          StaticFieldReader.getStaticFieldOrNull(powerCls, new String[] {"BRIGHTNESS_ON"});
    } catch (ClassNotFoundException e) {
      CollectorUtils.logWarning("Class Not Found : " + kPowerClass);
      return kBrightnessOnDefaultValue;
    }
  }

  public static int getScreenBrightness(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      // Returns the raw stored brightness, or 0 when the setting is missing.
      return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
    } catch (Settings.SettingNotFoundException e) {
      CollectorUtils.logInfoWithException("Get settings exception:", e);
      return 0;
    }
  }

  /**
   * Returns the dim level plus 10, so the fallback of 30 gives 40 and a read value of 20 gives 30.
   */
  public static int getDimBrightness() {
    // Read power manager brightness settings.
    int kBrightnessDimDefaultValue = 30;
    String kPowerClass = "android.os.Power";

    int brightnessDim;
    try {
      Class<?> powerCls = Class.forName(kPowerClass);
      brightnessDim =
          (Integer)
              StaticFieldReader.getStaticFieldOrNull(powerCls, new String[] {"BRIGHTNESS_DIM"});
    } catch (ClassNotFoundException e) {
      CollectorUtils.logWarning("Class Not Found : " + kPowerClass);
      brightnessDim = kBrightnessDimDefaultValue;
    }
    return brightnessDim + 10;
  }

  public static boolean isAutoBrightness(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      int isAutoBrightnessInt =
          Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
      // Mode 1 is automatic, and 0 is manual; manual or a missing setting gives false.
      return isAutoBrightnessInt == 1;
    } catch (Settings.SettingNotFoundException e) {
      CollectorUtils.logInfoWithException("Get settings exception:", e);
    }
    return false;
  }

  public static int getScreenOffTimeout(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      // The timeout is in milliseconds, like the values in screenTimeouts; 0 is returned when the
      // setting is missing.
      return Settings.System.getInt(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT);
    } catch (Settings.SettingNotFoundException e) {
      CollectorUtils.logInfoWithException("Get settings exception:", e);
      return 0;
    }
  }
}
