package com.lanretro.mts;

import java.util.Observable;

/**
 * The message service: its observers are told when a sync changed the stored messages (written
 * from its callers, SyncManager and MtsAuthManager).
 */
final class Mts extends Observable {

    /** Where the service's sign-in stands: none, the NA token, or the PSN-based bind. */
    enum BindState {
        NONE,
        NA_SET,
        NA_FAILED_BIND,
        PSN_WAITING_FOR_BIND,
        PSN_BOUND,
        PSN_FAILED_BIND
    }

    private static Mts instance;

    /**
     * Throws MtsIllegalStateException when no instance has been set, as the other singletons of
     * the package do.
     */
    static synchronized Mts getInstance() {
        if (instance == null) {
            throw new MtsIllegalStateException();
        }
        return instance;
    }

    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
