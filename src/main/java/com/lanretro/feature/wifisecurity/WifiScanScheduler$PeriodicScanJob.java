/*
 * Scheduled job run by the constraints scheduler for WifiScanScheduler. Each run asks the feature
 * for a network threat scan, passing true, and then an access point scan. It calls finish() right
 * away without waiting for the scans, and onStop has nothing to cancel.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;

/**
 * Periodic background scans job
 */
public class WifiScanScheduler$PeriodicScanJob extends ConstraintJob {

    @Override
    public void onStart(Context context,
            ConstraintsScheduler jobScheduler,
            ConstraintJobInfo jobInfo,
            int jobId) {
        WifiServiceLocator.getInstance();
        WifiSecurityFeature feature = WifiServiceLocator.getFeature(context);
        feature.networkThreatScan(true);
        feature.accessPointScan();

        finish();
    }

    @Override
    public void onStop(Context context,
            ConstraintsScheduler jobScheduler,
            ConstraintJobInfo jobInfo,
            int reason) {
    }
}
