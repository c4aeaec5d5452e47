/*
 * Keeps three listener lists (connectivity, power and screen) and keeps a broadcast receiver
 * registered for a kind only while its list is non-empty. Adding the first listener of a kind
 * creates and registers the receiver. Removing the last one unregisters it and sets the field to
 * null, so a later add registers a fresh receiver. Each receiver calls notifyListeners with its
 * own list. The power receiver's filter depends on the current charging state, and PowerReceiver
 * registers it again after a plug or unplug.
 */
package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.VisibleForTesting;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Monitor constraints and notifies whether the constraints have changed.
 */
final class ConstraintsMonitor {
    final Context context;
    final List<ConstraintListener> connectivityListeners;
    final List<ConstraintListener> powerListeners;
    final List<ConstraintListener> screenListeners;
    private BroadcastReceiver connectivityReceiver, screenReceiver;
    /**
     * Package-private because PowerReceiver clears, restores and re-registers it.
     */
    BroadcastReceiver powerReceiver;

    ConstraintsMonitor(Context context) {
        // Receivers are registered on the application context, so they are not tied to the
        // lifetime of the context passed in.
        this.context = context.getApplicationContext();
        connectivityListeners = new ArrayList<>();
        powerListeners = new ArrayList<>();
        screenListeners = new ArrayList<>();
    }

    /**
     * Adds a connectivity listener to receive callback of network connectivity change.
     */
    final void addConnectivityListener(ConstraintListener listener) {
        // addListener returns false for a listener already present, so a repeated add never
        // registers a second receiver.
        if (addListener(connectivityListeners, listener) && connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(this);
            IntentFilter intentFilter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    /**
     * Removes a pre-registered connectivity listener.
     */
    final void removeConnectivityListener(ConstraintListener listener) {
        removeListener(connectivityListeners, listener);
        // The receiver stays registered until the last listener of this kind is removed.
        if (connectivityListeners.isEmpty() && connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    final void addPowerListener(ConstraintListener constraintListener) {
        if (addListener(powerListeners, constraintListener) && powerReceiver == null) {
            powerReceiver = new PowerReceiver(this);
            registerPowerReceiver();
        }
    }

    final void registerPowerReceiver() {
        // powerReceiver must be assigned before this call; otherwise nothing is registered and
        // only a log line is written.
        if (powerReceiver == null) {
            SymLogger.debug("ConstraintsManager", "Instance must be created before using this method");
        } else {
            IntentFilter intentFilter = new IntentFilter();
            SchedulerProvider.getInstance();
            SchedulerProvider.newDeviceStateUtils();
            // While charging, the receiver listens for battery changes and for unplugging;
            // otherwise it listens only for plugging in. For an unplugged device only
            // ACTION_POWER_CONNECTED is watched, and PowerReceiver switches to the charging set
            // once that broadcast arrives.
            if (DeviceStateUtils.isCharging(context)) {
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            } else {
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            }
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so when it is in the filter its
            // current value is delivered at once and power listeners get an immediate callback.
            context.registerReceiver(powerReceiver, intentFilter);
        }
    }

    final void removePowerListener(ConstraintListener constraintListener) {
        removeListener(powerListeners, constraintListener);
        if (powerListeners.isEmpty() && powerReceiver != null) {
            context.unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
    }

    final void addScreenListener(ConstraintListener listener) {
        if (addListener(screenListeners, listener) && screenReceiver == null) {
            screenReceiver = new ScreenReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            context.registerReceiver(screenReceiver, intentFilter);
        }
    }

    final void removeScreenListener(ConstraintListener listener) {
        removeListener(screenListeners, listener);
        if (screenListeners.isEmpty() && screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    /**
     * Returns true only when the listener was newly added. Presence is decided by equals, so the
     * list never holds duplicates.
     */
    private static boolean addListener(List<ConstraintListener> listeners,
            ConstraintListener listener) {
        if (!listeners.contains(listener)) {
            return listeners.add(listener);
        } else {
            SymLogger.debug("ConstraintsManager", "listener already registered");
            return false;
        }
    }

    @VisibleForTesting(otherwise = 2)
    private static void removeListener(List<ConstraintListener> listeners,
            ConstraintListener listener) {
        // remove drops one occurrence, which is enough because addListener keeps each listener at
        // most once.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @VisibleForTesting(otherwise = 2)
    static void notifyListeners(List<ConstraintListener> listeners) {
        // Iterates over a copy, so a listener can add or remove listeners during its callback
        // without a ConcurrentModificationException from the live list.
        List<ConstraintListener> clone = new ArrayList<>(listeners);
        for (ConstraintListener listener : clone) {
            listener.onConstraintChanged();
        }
        clone.clear();
    }
}
