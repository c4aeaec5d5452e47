package com.lanretro.feature.management;

/**
 * Drops remote management's process-wide state when its local data is cleared (written from its
 * caller, the management service): the service registry starts again empty.
 */
final class StaticStateReset {
    private StaticStateReset() {
    }

    static void reset() {
        synchronized (ServiceRegistry.class) {
            ServiceRegistry.instance = null;
        }
    }
}
