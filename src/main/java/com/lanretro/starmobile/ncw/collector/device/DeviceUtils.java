package com.lanretro.starmobile.ncw.collector.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.starmobile.common.utils.DeviceIdProvider;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Utitlies to get device status.
 */
public final class DeviceUtils {
  /**
   * Maps the negative read results -1 to -6 to codes 100001 to 100006; any other value returns
   * null.
   */
  public static String getErrorCode(int bytesRead) {
    int code;
    if (bytesRead == -1) {
      code = 100001;
    } else if (bytesRead == -2) {
      code = 100002;
    } else if (bytesRead == -3) {
      code = 100003;
    } else if (bytesRead == -4) {
      code = 100004;
    } else if (bytesRead == -5) {
      code = 100005;
    } else if (bytesRead == -6) {
      code = 100006;
    } else {
      return null;
    }
    return Integer.toString(code);
  }

  public static boolean isExternalStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /**
   * Check whether the deviceId meets the requirements of length (72) and charset [0-9a-zA-Z]
   * @param deviceId to be checked
   * @return true if all requirements are met otherwise false
   */
  public static boolean isValidDeviceId(String deviceId) {
    return deviceId != null && deviceId.matches("[0-9a-zA-Z]{72}");
  }

  /**
   * Get device id.
   * Algorithm specification:
   * <ol>
   * <li>if(1) Get deviceId from System setting
   * <li>else if(2) get deviceId from collector sharedPreference cache
   * <li>else now, we have to generate deviceId from device info
   * </ol>
   *
   * @return android device id.
   */
  public static String getDeviceId() {
    CollectorUtils.logInfo("Get Device ID from system settings.");
    String systemSettingID = PowerUsageUtils.getSettingAlias("com.lanretro.smrs.device.id");
    String deviceId = systemSettingID;

    // Lookup order: the system setting, then the cached preference, then a freshly generated id,
    // which is cached for next time.
    if (!isValidDeviceId(deviceId)) {
      deviceId = CollectorSettings.getStringSetting("com.lanretro.smrs.device.id", "");
    }

    if (!isValidDeviceId(deviceId)) {
      CollectorUtils.logInfo("Device ID got: " + deviceId);
      CollectorUtils.logInfo("Will generate new deviceId");
      deviceId = DeviceIdProvider.getDeviceId(CollectorManager.getContext());
      CollectorSettings.setSetting("com.lanretro.smrs.device.id", (Object) deviceId);
    }

    CollectorUtils.logInfo("Device ID:" + deviceId);
    return deviceId;
  }

  /**
   * Get device hash code. Checks if device hash available in settings, and if not calculate one.
   * @return device hash computed from the device id.
   */
  public static int getDeviceHash() {
    // A stored hash of 0 or more is reused; -1 means nothing is stored yet.
    long cachedHash = CollectorSettings.getLongSetting("device_hash", -1L);
    if (cachedHash > -1L) {
      return (int) cachedHash;
    }
    String deviceId = getDeviceId();
    int hashCode;
    if (TextUtils.isEmpty(deviceId)) {
      // Without a device id the hash falls back to the current seconds modulo 10000, and it is
      // then cached as if it were real.
      hashCode = (int) (((System.currentTimeMillis() / 1000L) % 10000L));
    } else {
      int idLength = deviceId.length();
      if (idLength > 32) {
        // Only the last 32 characters are used, lowercased, so the letter mapping below assumes
        // a–z. Shorter ids keep their original case.
        deviceId = deviceId.substring(idLength - 32).toLowerCase(Locale.US);
      }
      hashCode = 0;
      int pos = 0;
      int weight = 1;
      for (int i = 0; i < deviceId.length(); ++i) {
        char c = deviceId.charAt(i);
        if (c == '-') {
          continue;
        }
        if (c >= '0' && c <= '9') {
          pos = c - '0';
        } else {
          // Letters are read as base-36 digits ('a' gives 10). Uppercase or other characters give
          // values that are not meaningful.
          pos = c - 'a' + 10;
        }
        // Both the sum and the weight stay below 10000, so the int never overflows. Weights run 1,
        // 16, 256, 4096, then 65536 % 10000 = 5536.
        hashCode = (hashCode + pos * weight) % 10000;
        weight = (weight << 4) % 10000;
      }
    }
    CollectorSettings.setSetting("device_hash", Long.valueOf(hashCode));
    return hashCode;
  }

  /**
   * Get device free data space size. Just return -1 if fail.
   * @return free space size.
   */
  public static long getFreeDataSpace() {
    File dataPath = Environment.getDataDirectory();
    long freeSpace = -1L;
    try {
      freeSpace = IoUtils.getDiskSpace(dataPath.getPath()).availableBytes;
    } catch (IOException e) {
      CollectorUtils.logDebugWithException("Failed to get free space: " + dataPath, e);
    }
    return freeSpace;
  }

  private static boolean isConnectedToNetworkType(int type) {
    ConnectivityManager conMan = getConnectivityManager();
    if (conMan == null) {
      return false;
    }
    NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
    // Only an active network of exactly this type, in the CONNECTED state, counts.
    if (networkInfo != null && networkInfo.getType() == type
        && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
      return true;
    }
    return false;
  }

  public static ConnectivityManager getConnectivityManager() {
    return (ConnectivityManager) CollectorManager.getContext().getSystemService(
        Context.CONNECTIVITY_SERVICE);
  }

  public static TelephonyManager getTelephonyManager() {
    return (TelephonyManager) CollectorManager.getContext().getSystemService(
        Context.TELEPHONY_SERVICE);
  }

  /**
   * With debug can emulate WIFI connection.
   * @return true if WIFI connected or debug hooked as enabled.
   */
  public static boolean hasNetworkAccess() {
    if (CollectorSettings.isDebugWifiAvailable()) {
      return true;
    }
    return isConnectedToNetworkType(ConnectivityManager.TYPE_WIFI);
  }

  /**
   * With debug can emulate Mobile network connection.
   * @return true if Mobile network connected or debug hooked as enabled.
   */
  public static boolean hasDataConnection() {
    if (CollectorSettings.isDebugMobileDataAvailable()) {
      return true;
    }
    return isConnectedToNetworkType(ConnectivityManager.TYPE_MOBILE);
  }
}
