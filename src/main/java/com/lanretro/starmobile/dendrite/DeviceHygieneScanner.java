/*
 * Checks device hygiene: it builds a device name from the maker and model, compares the OS release
 * with a per-model version floor, then runs each HygieneCheck, and reports VULNERABLE if the floor
 * is missed or any check fails. Findings go into data, which runCheck publishes as evidence. write
 * adds floors from config payload records, so records written before runCheck change its outcome.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.os.Build;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$DeviceHygiene;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$DeviceHygiene$DeviceInfo;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceHygieneScanner extends BaseChecker implements ByteWriter {
  /**
   * Evidence by key: 1 is the OS release, 2 the device name, 3 whether the version floor was
   * missed, and 4 the names of failed checks. The map is never cleared, so each run overwrites
   * these keys.
   */
  Map<Integer, Object> data = new HashMap<Integer, Object>();

  private List<HygieneCheck> checks = new ArrayList<HygieneCheck>();
  // model name -> OS version below which the model counts as vulnerable
  Map<String, String> vulnerableVersions = new HashMap<String, String>();


  public DeviceHygieneScanner(final Context context) {
    super(context);
    this.name = "DeviceHygiene";
    this.priority = 0;

    //keys have to match "Build.MANUFACTURER + Build.MODEL" AND start with upper case
    vulnerableVersions.put("Samsung SM-G950F", "8.0");

    checks.add(new KrackScanner());
    checks.add(new DirtyCowScanner());

  }

  /**
   * Upper-cases only the first character; null or empty input gives an empty string.
   */
  private static String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }


  /**
   * Packs the dot-separated parts into bytes, most significant first, so "7.1.2" gives 7<<24 |
   * 1<<16 | 2<<8 = 117506560, which is below "8.0" at 134217728. Any parse failure is logged and
   * gives 0.
   */
  private static long parseVersion(String s) {
    try {
      long result = 0;
      String[] nums = s.split("\\.");
      for (int i = 0; i < nums.length; i++) {
        result |= Integer.valueOf(nums[i]) << ((3 - i) * 8);
      }
      return result;
    } catch (Exception e) {
      StarMobileLog.debug("Something wrong happened when converting version from String to long." + e.toString());
      return 0;
    }

  }

  @Override
  public final void runCheck() {
    result.report(ResultLevel.SAFE, "System is safe, Refer to payload for additional information");
    evidence = data;

    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    String name;
    // If the model already starts with the maker, only the model is used, so maker "acme" with
    // model "acme X1" or with model "X1" both give "Acme X1".
    if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
      name = capitalize(model);
    } else {
      name = capitalize(manufacturer) + " " + model;
    }
    data.put(2, name);
    data.put(1, Build.VERSION.RELEASE);
    // Reset on every run so that a true from an earlier run does not linger.
    data.put(3, false);
    if (vulnerableVersions.keySet().contains(name)) {
      long curDeviceVersion = parseVersion(Build.VERSION.RELEASE);
      long maxVersion = parseVersion(vulnerableVersions.get(name));
      // Only releases strictly below the floor count; a release equal to the floor passes.
      if (curDeviceVersion < maxVersion) {
        data.put(3, true);
        result.report(ResultLevel.VULNERABLE, "System is vulnerable, refer to payload for additional information");
      }

    }

    List<String> vulList = new ArrayList<>();
    for (HygieneCheck check : checks) {
      check.performCheck();
      if (check.getStatus() == ResultLevel.VULNERABLE) {
        result.report(ResultLevel.VULNERABLE, "System is vulnerable, refer to payload for additional information");
        vulList.add(check.getName());
      }

    }
    data.put(4, vulList.toArray(new String[vulList.size()]));

  }

  @Override
  public final boolean isSupported() {
    return true;
  }

  @Override
  public final void write(byte[] record) throws StaplerException {
    if (record == null) {
      return;
    }

    try {
      MobConfigProtobuf$Payload payload = MobConfigProtobuf$Payload.parseFrom(record);
      MobConfigProtobuf$DeviceHygiene deviceH = payload.getDeviceHygiene();
      if (deviceH.getDeviceInfosCount() > 0) {
        List<MobConfigProtobuf$DeviceHygiene$DeviceInfo> deviceInfos = deviceH.getDeviceInfosList();
        for (MobConfigProtobuf$DeviceHygiene$DeviceInfo info : deviceInfos) {
          String device = info.getModelName();
          String version = info.getMaxSupportedOsVersion();
          StarMobileLog.debug("Get config data for device: " + device + " with version: " + version);
          // A repeated model name replaces the earlier floor, including the built-in one.
          vulnerableVersions.put(device, version);
        }
      }

    } catch (Throwable e) {
      // Any failure, such as a malformed record, becomes a StaplerException with code 12.
      throw new StaplerException(e, 12);
    }

  }
}
