package com.lanretro.feature.threatscanner;

/**
 * Told when a scan job submitted to Stapler has its result.
 */
interface JobCallback {
    void onJobFinished(ScanJob job);
}
