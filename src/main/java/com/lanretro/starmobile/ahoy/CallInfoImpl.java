package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.engine.ObjectStore;

/**
 * Call information to lookup reputation service.
 *
 */
public final class CallInfoImpl extends ObjectStore implements EngineComponent {

    /**
     * Defaults to enabled for every new call info.
     */
    public boolean enabled = true;

}
