/*
 * Reports whether the GPS location provider is enabled. It calls the secure settings class's
 * isLocationProviderEnabled method through reflection, passing the context's content resolver and
 * the GPS provider name.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LocationChecker {
  public static boolean isGpsEnabled(Context context) {
    // Stays false unless the reflective call completes, so each of the four caught failures is
    // logged and ends in false.
    boolean isEnabled = false;
    try {
      Class<?> secureCls = Class.forName("android.provider.Settings$Secure");
      Method isLocationProviderEnabledMethod =
          secureCls.getMethod(
              "isLocationProviderEnabled", new Class[] {ContentResolver.class, String.class});
      isEnabled =
          (Boolean)
              isLocationProviderEnabledMethod.invoke(
                  secureCls,
                  new Object[] {context.getContentResolver(), LocationManager.GPS_PROVIDER});
    } catch (ClassNotFoundException e) {
      CollectorUtils.logInfoWithException("Get ClassNotFoundException exception:", e);
    } catch (NoSuchMethodException e) {
      CollectorUtils.logInfoWithException("Get NoSuchMethodException exception:", e);
    } catch (IllegalAccessException e) {
      CollectorUtils.logInfoWithException("Get IllegalAccessException exception:", e);
    } catch (InvocationTargetException e) {
      CollectorUtils.logInfoWithException("Get InvocationTargetException exception:", e);
    }
    return isEnabled;
  }
}
