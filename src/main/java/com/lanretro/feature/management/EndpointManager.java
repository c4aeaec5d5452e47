package com.lanretro.feature.management;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanretro.feature.management.beachhead.BeachheadEndpoint;
import com.lanretro.mobilesecurity.management.beachhead.BHEventAppUpgraded;
import com.lanretro.mobilesecurity.management.beachhead.BHEventBase;
import com.lanretro.mobilesecurity.management.beachhead.BHEventLuCompleted;
import com.lanretro.mobilesecurity.management.beachhead.BHEventPhishingDetected;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote management's events (written from its caller, the management service): with an enrolled
 * beachhead endpoint, the app's upgrade, a blocked malicious website and a finished live update
 * become events for the management server (the website at once, the others with the next daily
 * sync); the daily alarm syncs the endpoint's state and cached events. Without an endpoint there
 * is no server to report to, and nothing is sent.
 */
final class EndpointManager {
    private static final String TAG = "EndpointManager";
    private static final String PREFERENCES = "ManagementState";
    private static final String LAST_VERSION = "endpoint.app_version";

    private final BeachheadEndpoint beachhead;

    EndpointManager(BeachheadEndpoint beachhead) {
        this.beachhead = beachhead;
    }

    EndpointManager() {
        this(null);
    }

    /** An upgraded app (another version than at its last start) is reported once. */
    void onAppStarted() {
        if (beachhead == null) {
            return;
        }
        Context context = beachhead.getContext();
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String last = prefs.getString(LAST_VERSION, null);
        if (last != null && !last.equals(version)) {
            BHEventAppUpgraded event = new BHEventAppUpgraded();
            event.setTypeId(BHEventAppUpgraded.EVENT_TYPE_APP_UPGRADE);
            event.setId(BHEventAppUpgraded.EVENT_ID);
            event.setMessageId(BHEventAppUpgraded.UPGRADE_EVENT_MSG_ID);
            event.setMessage(BHEventAppUpgraded.UPGRADE_EVENT_MSG);
            event.setSeverityId(BHEventBase.LEVEL_INFO);
            event.setCurrentVersion(version);
            send(event, true);
        }
        prefs.edit().putString(LAST_VERSION, version).apply();
    }

    void onDailyAlarm() {
        if (beachhead == null) {
            Logger.debug(TAG, "no endpoint enrolled");
            return;
        }
        beachhead.syncState();
        beachhead.sendCachedEvents();
    }

    void sendPhishingDetected(String browserPkgName, String blockedUrl, long detectedTime) {
        send(new BHEventPhishingDetected(browserPkgName, blockedUrl, detectedTime), false);
    }

    void sendLuCompleted(List<LuComponent> components) {
        List<String> names = new ArrayList<String>();
        for (LuComponent component : components) {
            names.add(component.getProductId() + ":" + component.getSequenceNumber());
        }
        send(new BHEventLuCompleted(names), true);
    }

    /** Our package was replaced: the version is taken again at the next start. */
    void reset() {
        if (beachhead != null) {
            beachhead.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .remove(LAST_VERSION).apply();
        }
    }

    private void send(BHEventBase event, boolean scheduled) {
        if (beachhead == null) {
            Logger.debug(TAG, "no endpoint enrolled, event dropped");
            return;
        }
        ArrayList<BHEventBase> events = new ArrayList<BHEventBase>();
        events.add(event);
        beachhead.sendEvents(events, scheduled);
    }
}
