package com.lanretro.feature.systemadvisor;

import java.util.Collection;

/**
 * Called once when the scan it was given to ends.
 */
interface RiskListCallback {
    void onScanFinished(Collection<Risk> risks);
}
