package com.lanretro.mts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/**
 * Waits for connectivity; unregisters itself and then performSync("2") when a change reports that
 * the network is available.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {

    final SyncManager client;

    NetworkChangeReceiver(SyncManager synchronizationManager) {
        this.client = synchronizationManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        boolean isNetworkAvailable = this.client.isNetworkAvailable();
        SymLogger.debug(this.client.logTag,"Network status changed, network available: " + isNetworkAvailable);
        if (isNetworkAvailable) {
            this.client.unregisterNetworkReceiver();
            this.client.performSync( "2");
        }
    }
}
