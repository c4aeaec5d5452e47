// Stand-in for the unserved library com.google.android.gms:play-services-analytics, with only the members this app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Google Analytics without its upload service: settings are accepted and ignored, and trackers
 * drop every hit.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setAppOptOut(boolean optOut) {
        // Nothing is ever sent, so there is nothing to opt out of.
    }

    public void setDryRun(boolean dryRun) {
        // Every hit is dropped already.
    }

    public void setLocalDispatchPeriod(int seconds) {
        // There is no dispatcher.
    }

    /** The library's log: its level is kept, nothing is written. */
    public Logger getLogger() {
        return logger;
    }

    private final Logger logger = new Logger();

    /** The tracker configuration resource is not read; the tracker only keeps its own fields. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
