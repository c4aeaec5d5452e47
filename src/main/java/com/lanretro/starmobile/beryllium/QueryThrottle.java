/*
 * Acts as a process-wide static gate for reputation queries, plus a network check. shouldRetry
 * counts consecutive failures and disables queries on the third one. resetFailures, called after a
 * successful response, re-enables queries and zeroes the count. allowNextQuery re-enables queries
 * but keeps the count. isEnabled, shouldRetry, resetFailures and allowNextQuery all lock the
 * class, so several threads can share the state.
 */
package com.lanretro.starmobile.beryllium;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanretro.starmobile.common.StarMobileLog;

import java.net.MalformedURLException;
import java.net.SocketException;

public final class QueryThrottle
{
  private static boolean enabled = true;
  private static int consecutiveFailures = 0;
  
  private QueryThrottle() {}
  
  public static synchronized boolean isEnabled()
  {
    return enabled;
  }
  
  static boolean isNetworkAvailable(Context context)
  {
    try
    {
      // "connectivity" is the name of the ConnectivityManager system service.
      NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
      return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
    }
    catch (SecurityException e)
    {
      StarMobileLog.error("Seems no permission to check network", e, new Object[0]);
      // Without permission to read network state, the method treats mobile data being on as
      // connected; otherwise the Wi-Fi state decides.
      if (!NetworkStatus.isMobileDataOn(context)) {
        return NetworkStatus.isWifiOn(context);
      }
      return true;
    }
  }
  
  static boolean shouldRetry(Exception e)
  {
    synchronized (QueryThrottle.class)
    {
      consecutiveFailures = 1 + consecutiveFailures;
      StarMobileLog.info("Failed %d time(s) in a row", new Object[] { Integer.valueOf(consecutiveFailures) });
      // Trace: failures 1 and 2 leave queries enabled, and failure 3 disables them and returns
      // false.
      if (consecutiveFailures >= 3)
      {
        enabled = false;
        StarMobileLog.warn("Will not retry and shortcut all pending query as continuously failed too many times", new Object[0]);
        return false;
      }
    }
    // These checks run after the lock is released and only decide whether to retry; the count has
    // already grown either way.
    if ((e instanceof SocketException))
    {
      String message = e.getMessage();
      if ((message != null) && (message.contains("Permission denied"))) {
        return false;
      }
    }
    else if ((e instanceof MalformedURLException))
    {
      return false;
    }
    return true;
  }
  
  static synchronized void resetFailures()
  {
    StarMobileLog.debug("Reset consecutive failure count");
    enabled = true;
    consecutiveFailures = 0;
  }
  
  static synchronized void allowNextQuery()
  {
    StarMobileLog.debug("Allow next query regardless of consecutive failure count");
    // Because the count is kept, the next failure makes it at least 3 again, so queries are
    // disabled after a single failure until a success resets the count.
    enabled = true;
  }
}
