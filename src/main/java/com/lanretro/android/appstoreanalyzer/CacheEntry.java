/*
 * Pairs a cached value with the System.currentTimeMillis() reading taken when the entry was
 * constructed.
 */
package com.lanretro.android.appstoreanalyzer;

final class CacheEntry<V> {
    public final V value;
    private final long timestamp;

    public CacheEntry(V v) {
        this.value = v;
        this.timestamp = System.currentTimeMillis();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
