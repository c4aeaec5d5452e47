/*
 * Reacts to a connectivity broadcast by committing the owner's local changes once a network is
 * available. It commits at most once per five minutes of elapsed realtime, measured from the
 * owner's last sync time.
 */
package com.lanretro.oxygen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lanretro.symlog.SymLogger;
import com.lanretro.util.network.NetworkUtils;

final class ConnectivityReceiver extends BroadcastReceiver {
    final DataStoreWrapper owner;

    ConnectivityReceiver(DataStoreWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(this.owner.context, true)) {
            return;
        }
        // Elapsed realtime ignores wall-clock changes, so resetting the device clock cannot
        // shorten or stretch the window.
        long now = SystemClock.elapsedRealtime();
        // Re-check local changes only if the last check is more than five minutes old
        if (now - this.owner.lastSyncTime > 300000L) {
            SymLogger.debug(this.owner.getLogTag(), "Check local changes on network connected.");
            this.owner.commit();
            this.owner.lastSyncTime = now;
            return;
        }
        this.owner.getLogTag();
    }
}
