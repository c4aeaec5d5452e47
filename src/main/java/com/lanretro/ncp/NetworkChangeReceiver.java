/*
 * Waits for a connectivity broadcast that finds a network connected, then unregisters the
 * monitor's receiver from the application context and starts a new sync. While no network is
 * connected it stays registered, and each later broadcast checks again.
 */
package com.lanretro.ncp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkMonitor monitor;

    NetworkChangeReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean netAvailable = NetworkMonitor.isNetworkAvailable(context.getApplicationContext());
        SymLogger.debug(NetworkMonitor.TAG, "Network status changed, network available: " + netAvailable);
        if (netAvailable) {
            SymLogger.debug(NetworkMonitor.TAG, "Unregistering for network changes");
            context.getApplicationContext().unregisterReceiver(NetworkChangeReceiver.this.monitor.receiver);
            SyncManager.getInstance().startSync(context.getApplicationContext());
        }
    }
}
