package com.lanretro.feature.systemadvisor;

/**
 * Implemented by the main screen: a fragment asks it to show a scan that it has started.
 */
interface OnScanInitiatedListener {
    void onScanInitiated();
}
