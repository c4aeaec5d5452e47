package com.lanretro.feature.systemadvisor;

import java.util.Collection;

/**
 * Receives the risk list each time a scan of the repository ends.
 */
interface RiskObserver {
    void onRisksUpdated(Collection<Risk> risks);
}
