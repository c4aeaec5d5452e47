package com.lanretro.feature.appadvisor;

import android.content.Context;

/**
 * Implementations receive the application context, not an activity.
 */
public interface AppScanListener {
    /**
     * callback when scanResult is ready.
     */
    void onScanResult(Context applicationContext, AppResult result);

    /**
     * callback when the scan is finished.
     */
    void onFinished();
}
