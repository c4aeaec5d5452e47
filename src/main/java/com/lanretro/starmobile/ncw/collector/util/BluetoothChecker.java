/*
 * Reports whether Bluetooth counts as on, using the system setting when airplane mode is off and
 * the default adapter's state when it is on.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class BluetoothChecker {
  public static boolean isBluetoothOn(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    // With airplane mode off, a stored value of 1 means on; any other value, or a missing setting,
    // gives false.
    if (!AirplaneModeChecker.isAirplaneModeOn(context)) {
      try {
        int isBluetoothOnInt =
            Settings.System.getInt(contentResolver, Settings.System.BLUETOOTH_ON);
        return isBluetoothOnInt == 1;
      } catch (Settings.SettingNotFoundException e) {
        CollectorUtils.logInfoWithException("Get settings exception:", e);
        return false;
      }
    } else {
      if (android.bluetooth.BluetoothAdapter.getDefaultAdapter() == null) {
        return false;
      }
      // STATE_ON and STATE_TURNING_ON give true, and any other state falls through to false; each
      // branch calls getState afresh.
      if (android.bluetooth.BluetoothAdapter.getDefaultAdapter().getState()
          == BluetoothAdapter.STATE_ON) {
        return true;
      } else if (android.bluetooth.BluetoothAdapter.getDefaultAdapter().getState()
          == BluetoothAdapter.STATE_TURNING_ON) {
        return true;
      } else if (android.bluetooth.BluetoothAdapter.getDefaultAdapter().getState()
          == BluetoothAdapter.STATE_TURNING_OFF) {
        return false;
      } else if (android.bluetooth.BluetoothAdapter.getDefaultAdapter().getState()
          == BluetoothAdapter.STATE_OFF) {
        return false;
      }
    }
    return false;
  }
}
