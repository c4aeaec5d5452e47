/*
 * Clicks a browser's configured stop view in the background step and then shows the warning for
 * the blocked url in onPostExecute. The warning therefore always follows the click attempt,
 * whatever its outcome. BrowserComponent.handleBlockedUrl creates this task for the view_id_click
 * type.
 */
package com.lanretro.feature.webprotection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanretro.accessibilityhelper.AccessibilityAsyncTask;

@VisibleForTesting
final class BrowserStopTask extends AccessibilityAsyncTask {

    final BrowserComponent browserComponent;
    final BlockerConfig config;
    final String url;
    final long timestamp;

    @Override
    protected final void onPostExecute(Object object) {
        super.onPostExecute((Void) object);
        browserComponent.showWarning(url, timestamp);
    }

    BrowserStopTask(BrowserComponent browserComponent,
                    @NonNull BlockerConfig blockerConfig,
                    @NonNull String url,
                    long timestamp) {
        this.browserComponent = browserComponent;
        this.config = blockerConfig;
        this.url = url;
        this.timestamp = timestamp;
    }

    @Override
    protected final Object onBackgroundExecute(@Nullable Object[] params) {
        // The click result is ignored, and there is nothing to return.
        browserComponent.onNavigationStopped(config);
        return null;
    }
}
