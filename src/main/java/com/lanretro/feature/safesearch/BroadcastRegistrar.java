package com.lanretro.feature.safesearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Registers receivers for the app's local broadcasts (the PSL events).
 */
final class BroadcastRegistrar {
    private final Context context;

    BroadcastRegistrar(Context context) {
        this.context = context;
    }

    final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }
}
