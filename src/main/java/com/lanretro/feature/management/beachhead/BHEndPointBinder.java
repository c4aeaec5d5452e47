package com.lanretro.feature.management.beachhead;

import android.os.Binder;

/**
 * The beachhead endpoint's local binder (written from its service): a bound client gets the
 * service itself, to enroll or fetch the device's serial information.
 */
public final class BHEndPointBinder extends Binder {
    private final BHEndPointLogic service;

    BHEndPointBinder(BHEndPointLogic service) {
        this.service = service;
    }

    public BHEndPointLogic getService() {
        return service;
    }
}
