/*
 * Looks up the debug logging license status through the LoggingFeature held by the app object.
 * getLicenseStatus is static, so calls made through getInstance() reach the same lookup.
 */
package com.lanretro.feature.logging;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.App;

final class LicenseStatusHelper
{
  private static LicenseStatusHelper instance = new LicenseStatusHelper();
  
  static LicenseStatusHelper getInstance()
  {
    return instance;
  }
  
  @VisibleForTesting(otherwise=3)
  @NonNull
  protected static CheckResult getLicenseStatus(Context paramContext)
  {
    return ((App)paramContext.getApplicationContext()).getFeature(LoggingFeature.class).getFeatureStatus("debug_logging_license_id");
  }
}
