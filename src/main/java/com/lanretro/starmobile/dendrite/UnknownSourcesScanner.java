package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lanretro.starmobile.common.StarMobileLog;

public final class UnknownSourcesScanner extends BaseChecker {

  public UnknownSourcesScanner(final Context context) {
    super(context);
    this.name = "UnknownSources";
    this.priority = 0;
  }

  /*
   * If:
     * - the platform is newer than API 25
     * - Or the setting cannot be read
     * --> Raise an error
   * If
     * - installation from unknown sources is allowed
     * -> Raise a VULNERABLE status
   */
  @Override
  public final void runCheck() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
      //the setting is only read up to API 25, report an error otherwise
      StarMobileLog.warn("Unknown sources not supported on : " + Build.VERSION.SDK_INT);
      this.result.reportError(13, "Unknown sources check not supported on this platform.");
      return;
    }

    try {
      // Only the value 1 means allowed. Any other stored value is treated as SAFE.
      int enabledSetting = Settings.Secure
          .getInt(this.context.getContentResolver(), "install_non_market_apps");

      if (enabledSetting == 1) {
        this.result.report(ResultLevel.VULNERABLE, "Unknown sources installation is allowed");
        return;
      } else {
        this.result.report(ResultLevel.SAFE, "Unknown sources installation is not allowed");
        return;
      }
    } catch (Settings.SettingNotFoundException e) {
      StarMobileLog.info("Check INSTALL_NON_MARKET_APPS setting error.", e);
      this.result.reportError(6, "Unable to detect unknown source installation status");
    }


  }

  @Override
  public final boolean isSupported() {
    return true;
  }
}
