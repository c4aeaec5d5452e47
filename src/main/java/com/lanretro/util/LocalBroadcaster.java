/*
 * A thin wrapper around the support library's LocalBroadcastManager, which delivers intents only
 * inside this app's process. The manager is fetched once from the given context, and each method
 * passes its arguments straight to it.
 */
package com.lanretro.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class LocalBroadcaster {
    private final LocalBroadcastManager broadcastManager;

    public LocalBroadcaster(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * An asynchronous send that returns true when at least one registered receiver matched the
     * intent.
     */
    public final boolean sendBroadcast(Intent t) {
        return broadcastManager.sendBroadcast(t);
    }

    /**
     * A synchronous send, so matching receivers run before this call returns.
     */
    public final void sendSync(Intent t) {
        broadcastManager.sendBroadcastSync(t);
    }
}
