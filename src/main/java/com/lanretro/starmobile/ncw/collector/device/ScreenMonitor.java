/*
 * Records screen-on and screen-off broadcasts as ScreenEvent objects appended to a shared data
 * cache list, but only while BatteryMonitor reports no external power. Screen-on events also carry
 * the time since the previous recorded event, measured in both uptime and elapsed realtime.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.content.Intent;
import android.os.SystemClock;

import com.lanretro.starmobile.ncw.collector.Constants;
import com.lanretro.starmobile.ncw.collector.DataCache;
import com.lanretro.starmobile.ncw.collector.data.ScreenEvent;
import com.lanretro.starmobile.ncw.collector.data.ScreenEventType;

/**
 * ScreenMonitor subscribes screen on/off events and records them into the shared data cache.
 * Events are skipped while the device is charging.
 */
public final class ScreenMonitor extends BroadcastListener implements Constants {
    private static ScreenMonitor instance = null;

    /**
     * -1 means there has been no recorded event since start or since charging was last seen.
     */
    private long lastUptime;
    private long lastElapsed;

    protected ScreenMonitor() {
        lastUptime = -1;
        lastElapsed = -1;
    }

    public synchronized static ScreenMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenMonitor();
        }

        return instance;
    }

    @Override
    public void onIntent(final Intent intent) {
        // Charging resets the baseline, so the first screen-on after unplugging gets no durations.
        if (BatteryMonitor.getInstance().isCharging()) {
            lastUptime = -1;
            lastElapsed = -1;
            return;
        }

        long t = System.currentTimeMillis();
        long uptime = SystemClock.uptimeMillis();
        long elapsed = SystemClock.elapsedRealtime();
        ScreenEvent event = null;
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            event = new ScreenEvent(ScreenEventType.ScreenOn);
            // time since the previous recorded event
            if ((lastUptime > 0) && (lastElapsed > 0)) {
                event.durationMs = uptime - lastUptime;
                event.lastTime = elapsed - lastElapsed;
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            event = new ScreenEvent(ScreenEventType.ScreenOff);

        }
        if (event == null) {
            return;
        }
        event.startTime = t; // start time as epoch time
        // endTime holds the uptime clock, not an epoch value, and count holds the battery level,
        // or -1 when it is unknown.
        event.endTime = uptime;
        event.count = BatteryMonitor.getInstance().getBatteryLevel();

        lastUptime = uptime;
        lastElapsed = elapsed;
        DataCache.getInstance().getOrCreateList("shared_data_screen_event_info").add(event);
    }

    @Override
    protected String[] getActions() {
        return new String[]{Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF};
    }
}
