package com.lanretro.elementcenter;

/**
 * Observes the nodes of one class through ECMonitor.
 */
public abstract class Listener {
    public void onStart(ECNode node) {
    }

    public void onStop(ECNode node) {
    }

    public void onBusStable(ECNode node) {
    }
}
