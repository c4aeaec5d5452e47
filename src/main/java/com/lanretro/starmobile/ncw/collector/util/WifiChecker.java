/*
 * Reports whether Wi-Fi is on. Outside airplane mode it reads the stored wifi_on setting; inside
 * it, it asks the Wi-Fi system service for its live state.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public final class WifiChecker {
  public static boolean isWifiOn(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    int isWifiOnInt;
    try {
      if (!AirplaneModeChecker.isAirplaneModeOn(context)) {
        isWifiOnInt = Settings.System.getInt(contentResolver, "wifi_on");
        // 1 means on; a missing setting is caught below, logged, and yields false.
        return isWifiOnInt == 1;
      } else {
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        // ENABLED and ENABLING count as on, DISABLING and DISABLED count as off, and any other
        // state reaches the final false. Each test asks the manager again.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
          return true;
        } else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
          return true;
        } else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLING) {
          return false;
        } else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
          return false;
        }
      }
    } catch (Settings.SettingNotFoundException e) {
      CollectorUtils.logInfoWithException("Get settings exception:", e);
    }
    return false;
  }
}
