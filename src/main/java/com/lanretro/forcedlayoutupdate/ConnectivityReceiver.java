package com.lanretro.forcedlayoutupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the network on behalf of the REST client and sends its pending request once connected.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    final LayoutRestClient client;

    ConnectivityReceiver(LayoutRestClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!client.isNetworkAvailable()) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(this);
        client.connectivityReceiver = null;
        client.requestQueue.start();
        client.requestQueue.add(client.request);
    }
}
