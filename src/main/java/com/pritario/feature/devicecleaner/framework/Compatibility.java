/*
 * Checks three access rights when constructed: the usage-stats app op, the phone-state permission
 * and external storage. The usage check needs the app's uid from PackageManager, and a failed
 * lookup is logged instead of thrown. The storage result is kept in externalStorageAccess. Each
 * check runs once in the constructor, so an instance reflects the grants in place when it was
 * built.
 */
package com.pritario.feature.devicecleaner.framework;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import lib.core.text.util.StringUtils;
import common.platform.permission.PermissionChecker;
import com.lanretro.symlog.Logger;

public class Compatibility
{
  public Context context;
  public ExternalStorageAccessCompatibility externalStorageAccess;
  
  public Compatibility(Context context)
  {
    this.context = context;
    try
    {
      // checkOpNoThrow needs the uid from ApplicationInfo; if the package cannot be found, the
      // catch below maps the state to NOT_SUPPORTED.
      ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager()
          .getApplicationInfo(this.context.getPackageName(), 0);
      // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as enabled, so
      // MODE_DEFAULT or MODE_IGNORED fall through to DISABLED.
      if (((AppOpsManager) this.context.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE))
          .checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED)
      {
        UsageAccessCompatibility usageAccess = UsageAccessCompatibility.USAGE_ACCESS_PERMISSION_ENABLED;
      }
      else
      {
        UsageAccessCompatibility usageAccess = UsageAccessCompatibility.USAGE_ACCESS_PERMISSION_DISABLED;
      }
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Logger.error("AppManagerPresenter",
          StringUtils.newBuilder("Package name not found exception thrown. message: ")
              .append(e.getMessage()).toString());
      UsageAccessCompatibility usageAccess = UsageAccessCompatibility.USAGE_ACCESS_PERMISSION_NOT_SUPPORTED;
    }
    if (this.context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
    {
      PhoneAccessCompatibility phoneAccess = PhoneAccessCompatibility.PHONE_ACCESS_PERMISSION_ENABLED;
    }
    else
    {
      PhoneAccessCompatibility phoneAccess = PhoneAccessCompatibility.PHONE_ACCESS_PERMISSION_DISABLED;
    }
    int readPermission = this.context.getPackageManager()
        .checkPermission("android.permission.READ_EXTERNAL_STORAGE", this.context.getPackageName());
    // on Android 11 and later storage access may also be granted without the read permission
    boolean hasStorageAccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new PermissionChecker().hasStorageAccess() : false;
    // Storage counts as enabled if either check grants it. For example, API 30 without
    // READ_EXTERNAL_STORAGE but with hasStorageAccess() true gives ENABLED. API 29 without the
    // permission gives DISABLED, because hasStorageAccess is not consulted there.
    if (readPermission != PackageManager.PERMISSION_GRANTED && !hasStorageAccess)
    {
      this.externalStorageAccess = ExternalStorageAccessCompatibility.EXTERNAL_STORAGE_ACCESS_PERMISSION_DISABLED;
    }
    else
    {
      this.externalStorageAccess = ExternalStorageAccessCompatibility.EXTERNAL_STORAGE_ACCESS_PERMISSION_ENABLED;
    }
  }
  
  public static enum ExternalStorageAccessCompatibility
  {
    EXTERNAL_STORAGE_ACCESS_PERMISSION_ENABLED,  EXTERNAL_STORAGE_ACCESS_PERMISSION_DISABLED;
  }
  
  public static enum PhoneAccessCompatibility
  {
    PHONE_ACCESS_PERMISSION_ENABLED,  PHONE_ACCESS_PERMISSION_DISABLED;
  }
  
  public static enum UsageAccessCompatibility
  {
    /**
     * NOT_SUPPORTED comes only from the NameNotFoundException path, never from the app-op result.
     */
    USAGE_ACCESS_PERMISSION_ENABLED,  USAGE_ACCESS_PERMISSION_DISABLED,  USAGE_ACCESS_PERMISSION_NOT_SUPPORTED;
  }
}
