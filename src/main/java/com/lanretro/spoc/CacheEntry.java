/*
 * Immutable value for one row of the spoc_register_cache table, which SPOCCache builds from query
 * results or from updateCache2 arguments and turns back into column values with toContentValues.
 */
package com.lanretro.spoc;

import android.content.ContentValues;

final class CacheEntry {
    private final int networkType;
    private final String networkId;
    private final long lastCheck;
    private final int status;

    CacheEntry(int networkType, String networkId, long lastCheck, int status) {
        this.networkType = networkType;
        this.networkId = networkId;
        this.lastCheck = lastCheck;
        this.status = status;
    }

    /**
     * Keys match the columns SpocDatabaseHelper creates, and networkType is written here though no
     * getter exposes it, since getEntry already takes it as the lookup key.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("network_type", networkType);
        values.put("network_id", networkId);
        values.put("last_check", lastCheck);
        values.put("status", status);
        return values;
    }

    public final String getNetworkId() {
        return this.networkId;
    }

    public final long getLastCheck() {
        return this.lastCheck;
    }

    public final int getStatus() {
        return this.status;
    }
}
