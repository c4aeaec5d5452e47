package com.lanretro.starmobile.common.mobconfig;

import com.lanretro.starmobile.common.MapKeyValueStore;
import com.lanretro.starmobile.common.mobconfig.protocol.ConfigInput;

/** Query input with an additional field indicating if we should cache the result. */
public final class CacheableResponse extends MapKeyValueStore implements ConfigInput {
    /**
     * Always true; no setter exists, so every response built from this input is cached.
     */
    private boolean cacheable;

    /**
     * Starts cacheable so onResult writes its result to the database.
     */
    public CacheableResponse() {
        cacheable = true;
    }

    public final boolean isCacheable() {
        return cacheable;
    }
}
