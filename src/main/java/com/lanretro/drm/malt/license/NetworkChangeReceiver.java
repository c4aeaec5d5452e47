/*
 * Waits for a working network connection. It ignores any intent whose action is null or isn't the
 * connectivity-change action, and any whose network info is missing or not connected. Otherwise it
 * schedules a NetworkCheckRunnable on the manager's executor with no delay and asks the manager to
 * unregister this receiver.
 */
package com.lanretro.drm.malt.license;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.lanretro.symlog.SymLogger;

import java.util.concurrent.TimeUnit;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final LicenseManager licenseManager;

    NetworkChangeReceiver(final LicenseManager m) {
        licenseManager = m;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (intent.getAction() == null) {
            SymLogger.error("LicenseManager", "null action");
            return;
        }
        SymLogger.debug("LicenseManager", "received " + intent.getAction());
        if (!intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }

        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

        if (networkInfo == null) {
            SymLogger.error("LicenseManager", "networkInfo is null");
            return;
        }

        if (!networkInfo.isConnected()) {
            SymLogger.debug("LicenseManager", "network not connected");
            return;
        }

        licenseManager.executor.schedule(new NetworkCheckRunnable(licenseManager), 0, TimeUnit.SECONDS);
        // After the first connected event, unregistering stops later broadcasts from queuing more
        // checks, so the receiver must be registered again to react to a later reconnect.
        licenseManager.unregisterConnectivityReceiver();
    }
}
