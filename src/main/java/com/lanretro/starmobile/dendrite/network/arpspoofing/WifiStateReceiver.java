/*
 * Listens for WiFi network state broadcasts and, on a connect or disconnect, clears the ARP spoof
 * check's cached MAC data on a new thread.
 */
package com.lanretro.starmobile.dendrite.network.arpspoofing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Broadcast receiver for WiFi state change events.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action != null && action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            //clear the cache only when the network gets connected or disconnected
            NetworkInfo.State status = networkInfo == null ? null : networkInfo.getState();
            // Other states such as CONNECTING, or a missing NetworkInfo that gives a null status,
            // match neither constant and are ignored.
            if (NetworkInfo.State.CONNECTED.equals(status)
                    || NetworkInfo.State.DISCONNECTED.equals(status)) {
                // goAsync keeps the broadcast alive after onReceive returns, until
                // ClearMacCacheTask calls finish on this result.
                PendingResult result = goAsync();
                new Thread(new ClearMacCacheTask(this, context, result)).start();
            }
        }
    }
}
