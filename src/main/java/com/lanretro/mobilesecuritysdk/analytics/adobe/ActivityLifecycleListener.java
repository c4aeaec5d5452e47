/*
 * Ties Adobe lifecycle collection to which activity is in front: collection starts when any
 * activity resumes and pauses when that activity pauses.
 */
package com.lanretro.mobilesecuritysdk.analytics.adobe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adobe.mobile.Config;

/**
 * Registered by AdobeTracker when analytics is enabled: collects Adobe lifecycle data while an
 * activity is in the foreground.
 */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final AdobeTracker tracker;

    ActivityLifecycleListener(AdobeTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Called for each activity of the application, so switching activities pauses collection for
     * the old one and then resumes it for the new one.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        Config.collectLifecycleData(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Config.pauseCollectingLifecycleData();
    }

    /**
     * The remaining callbacks are required by the interface and do nothing; only resume and pause
     * drive collection.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
