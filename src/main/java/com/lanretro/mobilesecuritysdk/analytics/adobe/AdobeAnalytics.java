/*
 * Static facade over one shared AdobeTracker. init must run first, on the main thread: it reads a
 * JSON config from the app's assets and builds the tracker. The other static methods forward
 * straight to that tracker, so calling them before init dereferences a null field and throws
 * NullPointerException. The constructor likewise refuses to build an instance until init has run.
 */
package com.lanretro.mobilesecuritysdk.analytics.adobe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class AdobeAnalytics {
    @SuppressLint("StaticFieldLeak")
    static AdobeTracker tracker = null;

    public AdobeAnalytics() {
        if (tracker == null) {
            throw new RuntimeException("init not called");
        }
    }

    public static void setSubscriptionDaysLeft(String subscriptionDaysLeft) {
        tracker.setSubscriptionDaysLeft(subscriptionDaysLeft);
    }

    public static void setProductState(String productState) {
        tracker.setProductState(productState);
    }

    public static void trackIntent(@NonNull Intent intent){
        tracker.trackIntent(intent);
    }

    @MainThread
    public static void init(@NonNull final Context context) {
        // Compares the current thread's id with the main looper's thread id, so any background
        // caller fails at once.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new RuntimeException("Must call from the main thread.");
        }

        // A repeated init keeps the first tracker and ignores the new context.
        if (tracker != null) {
            return;
        }

        AdobeAppConfig appConfig = null;
        InputStream inputStream = null;

        try {
            try {
                inputStream = context.getAssets().open(
                    "com.lanretro.adobeanalytics-appconfig.json");
                appConfig = AdobeAppConfig.fromJson(inputStream);

            } catch (IOException e) {
                // A missing or unreadable asset becomes an unchecked exception, so the app fails
                // at init rather than tracking with no config.
                throw new RuntimeException(e);

            }

        } finally {
            // The finally block closes the stream even when parsing throws; a failure while
            // closing is swallowed so it cannot hide the original error.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {}
            }
        }

        tracker = new AdobeTracker(context, appConfig);
    }

}
