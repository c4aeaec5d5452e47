/*
 * A broadcast receiver that ConstraintsMonitor registers for connectivity changes. It passes every
 * broadcast, whatever its contents, to each connectivity listener.
 */
package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectivityReceiver extends BroadcastReceiver {
    final ConstraintsMonitor monitor;

    ConnectivityReceiver(ConstraintsMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        monitor.notifyListeners(monitor.connectivityListeners);
    }
}
