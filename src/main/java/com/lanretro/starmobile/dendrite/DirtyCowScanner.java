/*
 * Flags the device as vulnerable to Dirty Cow by comparing its security patch level with a fixed
 * patch date; devices below API 23 (M) are marked VULNERABLE outright, since they expose no patch
 * level.
 */
package com.lanretro.starmobile.dendrite;

import android.os.Build;

import com.lanretro.starmobile.common.StarMobileLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DirtyCowScanner extends HygieneCheck {

  private final String patchDate = "2016-12-05";

  public DirtyCowScanner() {

  }

  @Override
  public final void performCheck() {

    ResultLevel status;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        Date securityPatch = dateFormat.parse(Build.VERSION.SECURITY_PATCH);
        Date patchOfFix = dateFormat.parse(patchDate);

        // A patch date on or after patchDate is SAFE; a missing or malformed patch string lands in
        // the catch and gives UNKNOWN.
        if (securityPatch.compareTo(patchOfFix) >= 0) {
          this.status = ResultLevel.SAFE;
          return;
        }
        this.status = ResultLevel.VULNERABLE;
        return;
      } catch (Throwable e) {
        StarMobileLog.debug("DirtyCowScanner: " + e.toString());
        status = ResultLevel.UNKNOWN;
        this.status = status;
        return;
      }
    } else {
      status = ResultLevel.VULNERABLE;
      this.status = status;
      return;
    }
  }

  @Override
  public final String getName() {
    return "Dirty Cow";
  }
}
