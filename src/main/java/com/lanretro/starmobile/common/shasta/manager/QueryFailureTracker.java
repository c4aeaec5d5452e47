package com.lanretro.starmobile.common.shasta.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.util.NetworkStatus;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;

import java.net.MalformedURLException;
import java.net.SocketException;

/**
 * This class limits cascading failures by automatically failing further network queries once
 * queries have failed too many times in a row.
 *
 * Vice versa, this class re-enables queries after a query succeeds or when the next query is
 * explicitly allowed.
 *
 * This class also provides global networking information to help decide whether it is worth trying to
 * issue a query or not.
 */
public final class QueryFailureTracker {

    private QueryConfig config;

    private boolean queryAllowed = true;
    private int consecutiveFailures = 0;

    /**
     * Package-private; instances are created by ShastaQueryClient, one per client.
     */
    QueryFailureTracker(QueryConfig config) {
        this.config = config;
    }

    public synchronized boolean isQueryAllowed() {
        return queryAllowed;
    }

    /**
     * A SecurityException falls back to the switch states, so the caller still gets to try when
     * either switch is on or unreadable.
     */
    static boolean hasNetworkConnection(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnectedOrConnecting();
        } catch (SecurityException e) {
            StarMobileLog.error("Seems no permission to check network", e);
        }
        // Assume there is network, so the caller gets to try it
        return NetworkStatus.isMobileDataEnabled(context)
                || NetworkStatus.isWifiEnabled(context);
    }


    /**
     * The framework asks the query failure tracker whether a retry should be attempted now.
     *
     * @param exception The exception that caused the query failure.
     * @return true if a retry should be attempted; false otherwise.
     */
    boolean shouldRetry(Exception exception) {
        // Only the counter and the allowed flag are guarded; the exception checks below need no
        // lock.
        synchronized (this) {
            consecutiveFailures++;
            StarMobileLog.info("Failed %d time(s) in a row", consecutiveFailures);
            // Reaching the limit blocks all queries until resetFailures or allowNextQuery sets the
            // flag again. With a limit of 1, the first failure already stops retrying.
            if (consecutiveFailures >= config.getMaxAttempts()) {
                queryAllowed = false;
                StarMobileLog.warn(
                        "Will not retry and shortcut all pending query as continuously failed too many times(%d)",
                        consecutiveFailures);
                return false;
            }
        }
        // Permission-denied socket errors and malformed URLs still count as failures but are never
        // retried.
        if (exception instanceof SocketException) {
            String message = exception.getMessage();
            if (message != null && message.contains("Permission denied")) {
                // Not worth retrying while network access is denied
                return false;
            }
        } else if (exception instanceof MalformedURLException) {
            return false;
        }
        return true;
    }

    /**
     * The framework notifies the query failure tracker that a query just succeeded.
     */
    synchronized void resetFailures() {
        StarMobileLog.debug("Reset consecutive failure count");
        queryAllowed = true;
        consecutiveFailures = 0;
    }

    /**
     * Unlike resetFailures, the failure count is kept, so the next failure may block queries again
     * at once.
     */
    synchronized void allowNextQuery() {
        StarMobileLog.debug("Allow next query regardless of consecutive failure count");
        queryAllowed = true;
    }
}
