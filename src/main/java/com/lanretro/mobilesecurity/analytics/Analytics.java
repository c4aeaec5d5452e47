package com.lanretro.mobilesecurity.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lanretro.analytics.R;
import com.lanretro.mobilesecurity.analytics.exceptions.AnalyticsIllegalArgumentException;
import com.lanretro.mobilesecurity.analytics.exceptions.AnalyticsNotInitializedException;
import com.lanretro.symlog.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide wrapper around Google Analytics trackers; init must run before getInstance.
 */
public class Analytics {

    /**
     * Enum of different trackers which can be used with the Analytics Library.
     *
     */
    public enum TrackerName {
        APP_TRACKER, // Name used when tracking the actual application.
    }

    private static Analytics instance;
    private static HashMap<TrackerName, TrackerConfig> trackerConfigs = new HashMap<>();
    private static boolean useProductionIds;
    private static GoogleAnalytics googleAnalytics;
    private static Context appContext;
    private TrackerName defaultTrackerName = TrackerName.APP_TRACKER;
    private Tracker appTracker;
    private HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    static {
        // Every TrackerName needs an entry here, or getTracker fails on the missing config.
        trackerConfigs.put(TrackerName.APP_TRACKER, new TrackerConfig(R.xml.analytics_prod,
                R.xml.analytics_int));
        useProductionIds = true;
    }

    /**
     * Creates a new Analytics object.
     *
     */
    private Analytics() {
        // Hide Constructor for singleton
    }

    /**
     * Throws instead of creating lazily, because creating an instance needs a Context.
     */
    public static Analytics getInstance() {
        synchronized (Analytics.class) {
            if (instance == null) {
                throw new AnalyticsNotInitializedException();
            }
        }
        return instance;
    }

    /**
     * Initialize Analytics, this can only be done once per process.
     * @param ctxt The application's context.
     */
    public static void init(Context ctxt) {
        // A null context throws even when Analytics is already initialized.
        if (ctxt != null) {
            // Checked outside the lock, so two racing callers can both create an instance; the
            // last one wins.
            if (instance == null) {
                synchronized (Analytics.class) {
                    instance = new Analytics();
                    // Keeps only the application context so no Activity is held.
                    appContext = ctxt.getApplicationContext();
                    useProductionIds = true;
                    googleAnalytics = GoogleAnalytics.getInstance(appContext);
                    googleAnalytics.getLogger().setLogLevel(1);
                    // Hits are dispatched at most every 300 seconds.
                    googleAnalytics.setLocalDispatchPeriod(300);
                    googleAnalytics.setDryRun(false);
                    googleAnalytics.setAppOptOut(false);
                    instance.initAppTracker();
                }
            }
        } else {
            throw new AnalyticsIllegalArgumentException();
        }
    }

    private void initAppTracker() {
        appTracker = getTracker(defaultTrackerName);
    }

    private Tracker getTracker(TrackerName id) {
        // googleAnalytics is null until init runs, so this throws before then.
        if (googleAnalytics != null) {
            // Trackers are cached per name, so advertising-id collection is enabled once per
            // tracker.
            if (!trackers.containsKey(id)) {
                Tracker t = googleAnalytics.newTracker(useProductionIds ? trackerConfigs.get(id)
                        .getProductionId() : trackerConfigs.get(id).getIntegrationId());
                t.enableAdvertisingIdCollection(true);
                trackers.put(id, t);
            }
        } else {
            throw new AnalyticsNotInitializedException();
        }
        return trackers.get(id);
    }

    /**
     * Call to send Application Screen Views to Analytics.
     * @param id The name of the tracker to send this event on.
     * @param screenName Descriptive name for the screen view being sent.
     */
    public void sendScreenView(TrackerName id, String screenName) {
        if (!TextUtils.isEmpty(screenName)) {
            Tracker t = getTracker(id);
            t.setScreenName(screenName);
            t.send(new HitBuilders.AppViewBuilder().build());
        } else {
            Logger.i("Analytics", "Screen name is empty.");
        }

    }

    /**
     * Call to record Analytics Events.
     * @param id The name of the tracker to send this event on.
     * @param category The Category for the event, used in analytics reporting.
     * @param action The Action for the event, used in analytics reporting.
     * @param label Event Sub-Label, but can correspond to any string data.
     * @param status Event Status, but can correspond to any data as a long.
     */
    public void sendEventWithLabel(TrackerName id, String category, String action, String label,
            long status) {
        sendCustomEvent(id, category, action, label, null, status);
    }

    /**
     * Call to record Analytics Events.
     * @param id The name of the tracker to send this event on.
     * @param category The Category for the event, used in analytics reporting.
     * @param action The Action for the event, used in analytics reporting.
     */
    public void sendEvent(TrackerName id, String category, String action) {
        sendCustomEvent(id, category, action, null, null, 1l);
    }

    /**
     *
     * @param trackerName The name of tracker to send this event on.
     * @param category The Category for the event, used in analytics reporting.
     * @param action The Action for the event, used in analytics reporting.
     * @param label Event Sub-Label, but can correspond to any string data.
     * @param currentValue Value to be tested for a change in value.
     * @param customDimensions Can be used to send additional dimensions.
     */
    public void sendEventOnChange(TrackerName trackerName, String category, String action,
            String label, String currentValue, Map<Integer, String> customDimensions) {
        String previous = AnalyticsDedupStore.getLastValue(appContext, category, action, label);
        // Sends when there is no stored value or the value changed, e.g. "on" then "on" sends
        // once, and "off" sends again; an empty stored value always resends.
        if (TextUtils.isEmpty(previous) || !previous.equals(currentValue)) {
            // Sent with a value of 0; the new value is saved only after sending.
            sendCustomEvent(trackerName, category, action, label, customDimensions, 0);
            AnalyticsDedupStore.saveValue(appContext, category, action, label, currentValue);
        }
    }

    /**
     * Record Analytics Events if allowed.
     * @param trackerName The name of the tracker to send this event on.
     * @param category The category for the event, used in analytics reporting.
     * @param action The action for the event, used in analytics reporting.
     * @param label The label for the event, used in analytics reporting.
     * @param duration The duration for the given action to have continued for
     */
    public void sendEventIfAllowed(@NonNull TrackerName trackerName, @NonNull String category,
            @NonNull String action, @Nullable String label, long duration) {
        // The dedup store decides whether this event may be sent, using category, action, label
        // and duration.
        if (AnalyticsDedupStore.shouldSendEvent(appContext, category, action, label, duration)) {
            sendCustomEvent(trackerName, category, action, label, null, duration);
        }
    }

    /**
     * Use to send custom events to the analytics library when none of the other methods meet the
     * needs.
     * @param id The name of the tracker to send this event on.
     * @param category The category for the event, used in analytics reporting.
     * @param action The action for the event, used in analytics reporting.
     * @param label The label for the event, used in analytics reporting.
     * @param customDimensions Map of custom dimension index to dimension value, may be null.
     * @param duration The duration for the given action to have continued for
     */
    public void sendCustomEvent(TrackerName id, String category, String action, String label,
            Map<Integer, String> customDimensions, long duration) {
        // Events lacking category or action are dropped with a warning rather than sent.
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(action)) {
            Tracker t = getTracker(id);
            // duration goes into the event value field; sendEvent passes 1.
            HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder().setCategory(category)
                    .setAction(action).setValue(duration);

            if (!TextUtils.isEmpty(label)) {
                eb.setLabel(label);
            }

            if (customDimensions != null && customDimensions.size() != 0) {
                for (int key : customDimensions.keySet()) {
                    eb.setCustomDimension(key, customDimensions.get(key));
                }
            }
            t.send(eb.build());
        } else {
            Logger.w("Analytics", "Event category/action MUST NOT be empty.");
        }
    }

    /**
     * Used to send Timing measurements to analytics to understand load times and time spent doing
     * running an operation.
     * @param trackerName The name of the tracker to send this event on.
     * @param category The category for the timing, used in analytics reporting.
     * @param duration The duration of the operation being measured.
     * @param name The name of the operation being measured.
     * @param label The label for the timing measurement.
     */
    public void sendTiming(TrackerName trackerName, String category, long duration, String name,
            String label) {
        sendTimingWithDimensions(trackerName, category, duration, name, label, null);
    }

    /**
     * Used to send Timing measurements to analytics to understand load times and time spent doing
     * running an operation.
     * @param trackerName The name of the tracker to send this event on.
     * @param category The category for the timing, used in analytics reporting.
     * @param duration The duration of the operation being measured.
     * @param name The name of the operation being measured.
     * @param label The label for the timing measurement.
     * @param dimensions The optional set of dimensions for this measurement.
     */
    public void sendTimingWithDimensions(TrackerName trackerName, String category, long duration,
            String name, String label, @Nullable Map<Integer, String> dimensions) {
        // Only the category is checked; name and label are passed through unchecked.
        if (!TextUtils.isEmpty(category)) {
            HitBuilders.TimingBuilder tb = new HitBuilders.TimingBuilder();
            tb.setCategory(category).setValue(duration).setVariable(name).setLabel(label);

            if (dimensions != null && !dimensions.isEmpty()) {
                for (Map.Entry<Integer, String> entry : dimensions.entrySet()) {
                    tb.setCustomDimension(entry.getKey(), entry.getValue());
                }
            }

            getTracker(trackerName).send(tb.build());
        } else {
            Logger.i("Analytics", "Category is empty.");
        }
    }

    public static boolean isInitialized() {
        // Reports on googleAnalytics rather than instance, which init sets in the same block.
        return (googleAnalytics != null);
    }
}
