/*
 * A broadcast receiver that ConstraintsMonitor registers for screen on and off. Either broadcast
 * triggers a callback to every screen listener.
 */
package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
    final ConstraintsMonitor monitor;

    ScreenReceiver(ConstraintsMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        monitor.notifyListeners(monitor.screenListeners);
    }
}
