/*
 * Watches battery-changed broadcasts and tells registered PowerStateListeners when external power
 * is connected or removed. The delivered broadcast is not read directly: isCharging and
 * getBatteryLevel re-fetch the sticky battery intent through getLastIntent and compare it with the
 * last seen values, which the constructor seeds. One lazily created instance is shared, and
 * ScreenMonitor queries it.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.Constants;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * BatteryMonitor tracks whether the device is charging from AC or USB, and the battery level.
 */
public final class BatteryMonitor extends BroadcastListener implements Constants {
    private static BatteryMonitor instance = null;

    /**
     * These hold the last observed values, and onIntent only acts when a fresh read differs from
     * them.
     */
    private boolean lastCharging = false;
    private int lastLevel = 0;

    /**
     * Callers add listeners here directly, and any iteration must hold the list's own lock because
     * synchronizedList does not lock its iterators.
     */
    public List<PowerStateListener> listeners = Collections.synchronizedList(new LinkedList<>());

    /**
     * Both reads go through getLastIntent, so construction can block about a second per read when
     * no sticky intent is returned.
     */
    protected BatteryMonitor() {
        lastCharging = isCharging();
        lastLevel = getBatteryLevel();
    }

    public synchronized static BatteryMonitor getInstance() {
        if (instance == null) {
            instance = new BatteryMonitor();
        }

        return instance;
    }

    @Override
    protected void onIntent(final Intent intent) {
        // The intent parameter is ignored, and state is re-read from the sticky broadcast.
        boolean charging = isCharging();
        int level = getBatteryLevel();
        if (lastCharging != charging) {
            synchronized (listeners) {
                for (PowerStateListener listener : listeners) {
                    listener.onStateChanged(charging);
                }
            }
            lastCharging = charging;
            if (!lastCharging) {
                CollectorUtils.logDebug("battery charging state changed to "
                        + lastCharging + ", battery level " + level);
            }
        }
        if (lastLevel != level) {
            synchronized (listeners) {
                for (PowerStateListener listener : listeners) {
                }
            }
            lastLevel = level;
        }
    }

    public boolean isCharging() {
        Intent intent = getLastIntent();
        if (intent == null) {
            return false;
        }

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        // USB power counts only while charging or full; AC power always counts.
        boolean isCharging = ((status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL))
                && (plugged == BatteryManager.BATTERY_PLUGGED_USB);
        // Wireless or unplugged power gives false. For example, status CHARGING with USB gives
        // true, while status DISCHARGING with USB gives false.
        return (isCharging || (plugged == BatteryManager.BATTERY_PLUGGED_AC));
    }

    public int getBatteryLevel() {
        Intent intent = getLastIntent();
        if (intent == null) {
            // -1 marks an unknown level, both here and when the extra is absent. The value is the
            // raw EXTRA_LEVEL, not scaled into a percentage.
            return -1;
        }

        return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    @Override
    public Intent getLastIntent() {
        Context c = CollectorManager.getContext();
        IntentFilter filter = buildIntentFilter();
        Intent intent = null;
        try {
            // A null receiver makes registerReceiver return the current sticky battery intent
            // without registering anything.
            intent = c.getApplicationContext().registerReceiver(null, filter);
        } catch (SecurityException e) {
            CollectorUtils.logWarningWithException("SecurityException in getting last battery change intent.", e);
        }
        if (intent != null) {
            return (Intent) intent.clone();
        }

        try {
            // With no sticky intent, this waits a second on the calling thread before using the
            // inherited lookup. An interrupt restores the flag and continues at once.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return super.getLastIntent();
    }

    @Override
    protected String[] getActions() {
        return new String[]{Intent.ACTION_BATTERY_CHANGED};
    }
}
