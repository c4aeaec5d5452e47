/*
 * Sends an empty app-local broadcast whose action string names a store; receivers registered
 * through LocalBroadcastManager for that action must fetch the new data themselves.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class ChangeNotifier {
    private final Context context;
    private final String action;

    ChangeNotifier(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    final void broadcast() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
