/*
 * Process-wide gate on reputation queries, shared through static state by every ReputationClient.
 * shouldRetry counts failures and closes the gate on the third in a row. A successful response
 * resets the count and reopens the gate, and allowNextQuery reopens it after each query without
 * clearing the count. isNetworkAvailable decides whether an attempt is worth making at all.
 */
package com.lanretro.starmobile.ahoy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanretro.starmobile.common.StarMobileLog;

import java.net.MalformedURLException;
import java.net.SocketException;

public final class QueryThrottle {
    private static boolean allowQuery;
    /**
     * allowNextQuery does not clear this count. After three failures, the first failure of the
     * next query raises the count to four and stops retries at once.
     */
    private static int consecutiveFailures;

    private QueryThrottle() {
    }

    static {
        allowQuery = true;
    }

    public static synchronized boolean isAllowed() {
        return allowQuery;
    }

    static boolean isNetworkAvailable(Context context) {
        boolean available = true;
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // A network that is still connecting counts as available, so a query may go out while
            // the link comes up.
            available = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (SecurityException e) {
            StarMobileLog.error("Seems no permission to check network", e);
            // fallback
            available = true;
            // Without permission to read network state, this assumes the device is online when
            // mobile data is on, and otherwise follows the Wi-Fi switch. Both helpers also answer
            // true on their own errors.
            if (!NetworkStatusHelper.isMobileDataEnabled(context)) {
                available = NetworkStatusHelper.isWifiEnabled(context);
            }
        }
        return available;
    }

    static boolean shouldRetry(Exception e) {
        synchronized (QueryThrottle.class) {
            consecutiveFailures++;
            StarMobileLog.info("Failed %d time(s) in a row", consecutiveFailures);
            // Example: the count goes 1, then 2, then 3 across failed attempts. At 3 the gate
            // closes and false is returned, whatever the exception was.
            if (consecutiveFailures >= 3) {
                allowQuery = false;
                StarMobileLog.warn(
                        "Will not retry and shortcut all pending query as " +
                                                "continuously failed too many times");
                return false;
            }
        }
        if (e instanceof SocketException) {
            // java.net.SocketException: Permission denied
            String msg = e.getMessage();
            // A socket error whose message says permission denied is not retried. A socket error
            // with no message is retried.
            return msg == null || !msg.contains("Permission denied");
        } else if (e instanceof MalformedURLException) {
            return false;
        }
        return true;
    }

    static synchronized void resetFailures() {
        StarMobileLog.debug("Reset consecutive failure count");
        allowQuery = true;
        consecutiveFailures = 0;
    }

    /**
     * ReputationClient calls this in a finally block after every query.
     */
    static synchronized void allowNextQuery() {
        StarMobileLog.debug("Allow next query regardless of consecutive failure count");
        allowQuery = true;
    }
}
