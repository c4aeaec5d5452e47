package com.lanretro.ping;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;


/**
 * Watches the network for the older ping queue while its network condition fails:
 * {@link PingTaskService} starts it and stops it; each connectivity change hands the queue to a
 * {@link PingTaskReceiver}. Written from its caller.
 */
final class ConditionMonitor {

    private static final ConditionMonitor sInstance = new ConditionMonitor();

    private PingTaskReceiver receiver;

    private Context context;

    private ConditionMonitor() {
    }

    static ConditionMonitor getInstance() {
        return sInstance;
    }

    synchronized void startMonitoring() {
        if (receiver != null) {
            return;
        }
        context = PingEngine.getInstance().getContext();
        if (context == null) {
            return;
        }
        receiver = new PingTaskReceiver();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    synchronized void stopMonitoring() {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }
}
