package com.lanretro.starmobile.ncw.collector.device;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.ncw.collector.CollectorManager;

public final class PermissionUtils {
  /**
   * Whether the app holds the permission.
   */
  public static boolean hasPermission(String permission) {
    Context context = CollectorManager.getContext();
    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
