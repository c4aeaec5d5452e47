/*
 * Static wrapper around a single Google Analytics tracker. init must run first: it sets the
 * dispatch period and picks a tracker id based on a debug flag, then uses the device UUID as the
 * client id. The send and campaign methods use the static tracker and context, which stay null
 * until init runs.
 */
package com.lanretro.mobilesecuritysdk.analytics.google;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.mobilesecuritysdk.DimenIds;
import com.lanretro.propertymanager.PropertyManager;

import java.util.Map;

public final class GoogleAnalyticsHelper {
    private static GoogleAnalytics googleAnalytics;

    private static Tracker tracker;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(Context context) {
        // Idempotent: after the first call, later contexts are ignored.
        if (googleAnalytics != null) {
            return;
        }

        appContext = context.getApplicationContext();
        googleAnalytics = GoogleAnalytics.getInstance(appContext);

        googleAnalytics.setAppOptOut(false);

        googleAnalytics.setDryRun(false);

        /*
         * Debug builds dispatch every 30s, release builds every 5min.
         */
        PropertyManager propertyManager = new PropertyManager();
        // The "ga_analytics_debug" property overrides the default, which is whether the app is
        // built debuggable.
        boolean useGADebug = Boolean.parseBoolean(propertyManager.getProperties()
            .getProperty("ga_analytics_debug",
                String.valueOf((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)));
        // The period is given in seconds: 30 in debug and 300 in release.
        googleAnalytics.setLocalDispatchPeriod(useGADebug ? 30 : 300);

        // Chooses marginId when debugging and paddingId otherwise.
        tracker = googleAnalytics.newTracker(useGADebug ? DimenIds.marginId : DimenIds.paddingId);
        tracker.setClientId(DeviceUuid.getInstance().getDeviceUuid());
    }

    public GoogleAnalyticsHelper() {
        if (googleAnalytics == null) {
            throw new RuntimeException("init not called");
        }
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public static void sendEvent(String category, String action) {
        // The two-argument form sends a value of 0 and no label.
        sendEventInternal(category, action, null, 0, null);
    }

    /**
     * By position, the first argument becomes the hit's category and the third its label.
     */
    public static void sendEvent(String label, String action, String category, long value) {
        sendEventInternal(label, action, category, value, null);
    }

    private static void sendEventInternal(String label, String action, String category, long value,
                                    Map<Integer, String> customDimension) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(label)
                .setAction(action)
                .setValue(value);
        // The label is set only when it is non-empty, so null and "" both send an event without a
        // label.
        if (!TextUtils.isEmpty(category)) {
            eventBuilder.setLabel(category);
        }
        tracker.send(eventBuilder.build());
    }

    public static void trackCampaign(@NonNull Intent intent) {
        // Hands the intent to a new receiver using the application context saved at init.
        new CampaignTrackingReceiver().onReceive(appContext, intent);
    }



}
