/*
 * Holds one cached reputation response, its expiry on the time-since-boot clock, and whether it
 * was cached under a site id.
 */
package com.lanretro.feature.urlreputation;

import android.support.annotation.NonNull;

final class CacheEntry {
    CacheEntry(@NonNull String value, long expiry, boolean byId) {
        this.value = value;
        this.expiry = expiry;
        this.byId = byId;
    }

    private String value;
    private long expiry;
    private boolean byId;

    /**
     * Returns null once utils.elapsedTime() reaches expiry, so callers treat an expired entry as a
     * miss.
     */
    final String getValue(final UrlUtils utils) {
        if (expiry > utils.elapsedTime()) {
            return value;
        }

        return null;
    }

    final boolean isById() {
        return byId;
    }
}
