/*
 * Decides KRACK exposure by trying three sources in order: the security patch date, then the
 * modification time of wpa_supplicant, then the build time. Each of the first two helpers returns
 * true only after it has set status, and performCheck falls through to the next source when one
 * returns false. Only when Build.TIME is not positive does the result become UNKNOWN.
 */
package com.lanretro.starmobile.dendrite;

import android.os.Build;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class KrackScanner extends HygieneCheck {

  /**
   * Returns false below API 23 or when the patch string cannot be parsed, so the caller tries the
   * next source.
   */
  private boolean checkPatchDate() {
    // Check if the device is patched or not with the date on device SEC PATCH
    try {
      // get the device patch date
      ResultLevel status;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StarMobileLog.debug("Device Security Patch date: %s", Build.VERSION.SECURITY_PATCH);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date securityPatch = dateFormat.parse(Build.VERSION.SECURITY_PATCH);
        Date patchOfFix = dateFormat.parse("2017-11-06");
        Date patchOfFix2 = dateFormat.parse("2017-10-01");
        Date patchOfFix3 = dateFormat.parse("2017-11-01");
        // Patches on or after the main fix date are SAFE; two earlier thresholds also count as
        // SAFE, but only for builds whose display ID contains one of the listed strings.
        if (securityPatch.compareTo(patchOfFix) >= 0) {
          status = ResultLevel.SAFE;
        } else if (securityPatch.compareTo(patchOfFix2) >= 0 && (Build.DISPLAY.contains(
            "NRD90M.G950US") || Build.DISPLAY
            .contains("NRD90M.G955US") || Build.DISPLAY
            .contains("NMF26X.N950US"))) {
          StarMobileLog.debug("Verizon's patch for KRACK fix. BuildDisplayID: %s", Build.DISPLAY);
          status = ResultLevel.SAFE;
        } else if (securityPatch.compareTo(patchOfFix3) >= 0 && (Build.DISPLAY.contains(
            "NRD90M.N920VV") || Build.DISPLAY
            .contains("NRD90M.G920VV") || Build.DISPLAY
            .contains("NRD90M.G925VV") || Build.DISPLAY
            .contains("NRD90M.G928VV") || Build.DISPLAY
            .contains("NRD90M.G930VV") || Build.DISPLAY
            .contains("NRD90M.G935VV"))) {
          status = ResultLevel.SAFE;
        } else {
          status = ResultLevel.VULNERABLE;
        }
        this.status = status;
        return true;
      }
    } catch (Throwable e) {
      StarMobileLog.error("Unable to get the device Security Patch date", e.toString());
    }
    return false;
  }

  private boolean checkSupplicantTime() {
    // Check if the device is patched or not with the date on wpa_supplicant
    try {
      ResultLevel status;
      File supplicanBin = new File("/system/bin/wpa_supplicant");
      // File.lastModified returns 0 when the file is missing or unreadable, which makes this
      // helper return false.
      long timeModified = supplicanBin.lastModified();
      StarMobileLog.debug("Supplicant file modified time: %d", timeModified);
      if (timeModified > 0) {
        // The cutoff is in epoch milliseconds and is the same value used for Build.TIME below; a
        // time equal to it is VULNERABLE.
        status = timeModified > 1509926400000L ? ResultLevel.SAFE : ResultLevel.VULNERABLE;
        this.status = status;
        return true;
      }
    } catch (Exception e) {
      StarMobileLog.error("Unable to get the supplicant file modified time", e);
    }
    return false;
  }

  @Override
  public final void performCheck() {
    ResultLevel status;
    if (checkPatchDate()) {
      return;
    } else if (checkSupplicantTime()) {
      return;
    } else {
      // Check if the device is patched or not with build time
      StarMobileLog.debug("Build time: %d", Build.TIME);
      boolean isBuildTime = Build.TIME > 0;
      if (isBuildTime) {
        status = Build.TIME > 1509926400000L ? ResultLevel.SAFE : ResultLevel.VULNERABLE;
        this.status = status;
      }
      if (!isBuildTime) {
        status = ResultLevel.UNKNOWN;
        this.status = status;
      }
    }
  }

  @Override
  public final String getName() {
    return "Krack";
  }
}
