/*
 * Holds one DefaultAnalyticsEngine that is created when the class loads, and getInstance returns
 * that same instance on every call.
 */
package com.lanretro.mobilesecuritysdk.analytics.provider;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public final class AnalyticsProvider {

    @NonNull
    private static AnalyticsEngine instance =
        new DefaultAnalyticsEngine();

    @MainThread
    @NonNull
    public static AnalyticsEngine getInstance() {
        return instance;
    }

}
