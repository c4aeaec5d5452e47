package com.lanretro.feature.searchtelemetry;

import android.content.ComponentName;
import android.support.annotation.NonNull;

import com.lanretro.appstateobserver.AppForegroundMonitor;

/**
 * Reports the counted searches each time another app comes to the foreground.
 */
final class AppForegroundObserver implements AppForegroundMonitor.Observer {
    private final SearchTelemetryStore mStore;

    AppForegroundObserver(@NonNull SearchTelemetryStore store) {
        mStore = store;
    }

    @Override
    public void onForegroundChanged(ComponentName current, ComponentName previous) {
        if (previous != null && (current == null
                || !previous.getPackageName().equals(current.getPackageName()))) {
            mStore.report();
        }
    }
}
