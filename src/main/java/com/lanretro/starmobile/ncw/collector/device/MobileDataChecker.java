package com.lanretro.starmobile.ncw.collector.device;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.lang.reflect.Method;

/**
 * Function to check mobile data connection.
 */
public final class MobileDataChecker {

  /**
   * Checks if mobile data enabled. Direct method call of getMobileDataEnabled() is preferred, but
   * it is a hidden API of ConnectivityManager. Hence use reflection to dynamically get it.
   * @param context context used to get the connectivity service
   * @return true if mobile network is enabled.
   */
  public static boolean isMobileDataEnabled(Context context) {
    boolean isEnabled = false;

    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
      try {
        // getMobileDataEnabled is a hidden API. Any reflection or invocation failure is logged and
        // the method reports false.
        Method method = cm.getClass().getDeclaredMethod("getMobileDataEnabled");
        if (method != null) {
          isEnabled = (Boolean) method.invoke(cm);
        }
      } catch (Exception e) {
        CollectorUtils.logErrorWithException("get exception:", e);
      }
    }
    return isEnabled;
  }
}
