package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;

/**
 * Watches the key chain while the feature lives (the key chain's broadcasts reach only receivers
 * registered at run time) and remembers when it last changed, so that a burst of change
 * broadcasts starts one rescan.
 */
class SystemAdvisorMonitor {

    private static final String PREFS = "system_advisor_monitor";
    private static final String KEY_LAST_CHANGE = "last_key_chain_change";
    /** Changes closer together than this to the last one start no new rescan. */
    static final long RESCAN_INTERVAL_MS = 60 * 1000L;

    private final Context context;
    private KeyChainStorageChangedReceiver receiver;

    SystemAdvisorMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    final void start() {
        if (receiver != null) {
            return;
        }
        receiver = new KeyChainStorageChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.security.action.TRUST_STORE_CHANGED");
        filter.addAction("android.security.STORAGE_CHANGED");
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    final void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    final void clear() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * True unless a change was marked less than {@link #RESCAN_INTERVAL_MS} ago.
     */
    static boolean needsRescan(Context context) {
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_CHANGE, -1L);
        long now = SystemClock.elapsedRealtime();
        return last < 0 || now < last || now - last >= RESCAN_INTERVAL_MS;
    }

    static void markChanged(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST_CHANGE, SystemClock.elapsedRealtime()).apply();
    }
}
