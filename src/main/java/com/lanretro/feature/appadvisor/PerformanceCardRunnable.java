/*
 * Calls alignIndicators on the owning performance card fragment when run, so that work can be
 * posted to run later.
 */
package com.lanretro.feature.appadvisor;

final class PerformanceCardRunnable implements Runnable {
    final PerformanceCardFragment fragment;

    PerformanceCardRunnable(PerformanceCardFragment owner) {
        fragment = owner;
    }

    @Override
    public final void run() {
        fragment.alignIndicators();
    }
}
