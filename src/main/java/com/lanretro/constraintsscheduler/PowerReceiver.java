/*
 * Sends every power broadcast to the monitor's power listeners. After a plug or unplug, it
 * registers the monitor's receiver again so its filter matches the new charging state.
 */
package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class PowerReceiver extends BroadcastReceiver {
    final ConstraintsMonitor monitor;

    PowerReceiver(ConstraintsMonitor monitor) {
        super();
        this.monitor = monitor;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SymLogger.debug("ConstraintsManager", "Received broadcast for action : " + action);
        monitor.notifyListeners(monitor.powerListeners);
        // The null check covers a listener that removed the last power listener during the
        // callback, which has already unregistered the receiver and cleared the field.
        // ACTION_BATTERY_CHANGED broadcasts cause no re-registration.
        if (monitor.powerReceiver != null && (Intent.ACTION_POWER_CONNECTED.equals(action)
                || Intent.ACTION_POWER_DISCONNECTED.equals(action))) {
            monitor.context.unregisterReceiver(monitor.powerReceiver);
            BroadcastReceiver receiver = monitor.powerReceiver;
            // The field is cleared and restored only if listeners remain, because
            // registerPowerReceiver needs a non-null receiver to build its new filter.
            monitor.powerReceiver = null;
            if (!monitor.powerListeners.isEmpty()) {
                monitor.powerReceiver = receiver;
                monitor.registerPowerReceiver();
            }
        }
    }
}
