/*
 * A scheduled ConstraintJob whose only work is to broadcast the access-point scan request through
 * the network helper. AvailableWifiListFragment listens for that action while it is started.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.content.Intent;

import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;

public class AvailableWifiScanJob extends ConstraintJob {
    @Override
    public void onStart(Context context, ConstraintsScheduler constraintsScheduler,
                        ConstraintJobInfo jobInfo, int flags) {
        Intent scanIntent = new Intent("intent.action.wifi.access.point.scan");
        WifiServiceLocator.getInstance().createNetworkHelper(context).sendBroadcast(scanIntent);
        // finish is called at once, since the broadcast is the whole job; onStop has nothing to
        // release.
        finish();
    }

    @Override
    public void onStop(Context context, ConstraintsScheduler constraintsScheduler,
                       ConstraintJobInfo constraintJobInfo, int flags) {
    }
}
