package com.lanretro.constraintsscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.LocalBroadcastManager;

/**
 * For internal use only.
 */
final class LocalBroadcaster {

    /**
     * Stays null when the no-argument test constructor is used, so the register and unregister
     * calls will throw in that case.
     */
    private LocalBroadcastManager broadcastManager;

    @VisibleForTesting
    LocalBroadcaster() {
    }

    /**
     * Class Constructor
     *
     * @param context {@link Context}
     */
    LocalBroadcaster(@NonNull final Context context) {
        // Broadcasts are local to this process and are not seen by other apps.
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Register a BroadcastReceiver to receive local broadcasts.
     *
     * @param receiver Receiver to handle the broadcast
     * @param filter Intent Filter for broadcast
     */
    final void registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter) {
        broadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Unregister a BroadcastReceiver.
     *
     * @param receiver Receiver to unregister
     */
    final void unregisterReceiver(final BroadcastReceiver receiver) {
        broadcastManager.unregisterReceiver(receiver);
    }
}
