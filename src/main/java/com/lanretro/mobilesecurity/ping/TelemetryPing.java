package com.lanretro.mobilesecurity.ping;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.ping.PingEngine;

import java.util.HashMap;

/**
 * The app's telemetry ping: the counts it reports are kept in its preferences until the ping is
 * sent. Written from its callers; the APK update dialog records a declined update as a live
 * update failure.
 */
public final class TelemetryPing {

    static final String PREFERENCES = "telemetry_ping";

    static final String LIVE_UPDATE_FAILURES = "liveupdate_failures";

    static final String MANAGEMENT_TIME = "management_time";

    private TelemetryPing() {
    }

    /**
     * Counts one more live update failure for the next ping.
     */
    public static void recordLiveUpdateFailure(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        prefs.edit().putInt(LIVE_UPDATE_FAILURES, prefs.getInt(LIVE_UPDATE_FAILURES, 0) + 1).apply();
    }

    /**
     * Adds the time remote management spent on a command page (milliseconds) for the next ping.
     */
    public static void recordManagementTime(Context context, long millis) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        prefs.edit().putLong(MANAGEMENT_TIME, prefs.getLong(MANAGEMENT_TIME, 0) + millis).apply();
    }

    /**
     * Sends the counts kept so far as one ping through the ping engine and starts them again.
     */
    public static void sendPing(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        HashMap<String, String> ping = new HashMap<String, String>();
        ping.put(LIVE_UPDATE_FAILURES, String.valueOf(prefs.getInt(LIVE_UPDATE_FAILURES, 0)));
        ping.put(MANAGEMENT_TIME, String.valueOf(prefs.getLong(MANAGEMENT_TIME, 0)));
        PingEngine.getInstance().insertPingData(ping, false);
        prefs.edit().clear().apply();
    }
}
