package com.lanretro.maf.ce;

/**
 * Observes the Nodes of one class through MAFCEMonitor: their start, stop and Bus stability.
 */
public abstract class MAFCEObserver {
    public void onMAFCEStart(MAFCENode node) {
    }

    public void onMAFCEStop(MAFCENode node) {
    }

    public void onMAFCEBusStable(MAFCENode node) {
    }
}
