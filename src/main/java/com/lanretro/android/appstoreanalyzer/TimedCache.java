/*
 * Keeps up to cacheSize values in an LRU cache, each wrapped with a timestamp. get returns a value
 * only while its age is at most ttlMillis, 30 minutes or 1,800,000 ms, and otherwise returns null.
 * Expired entries stay in the cache, hidden, until they are evicted.
 */
package com.lanretro.android.appstoreanalyzer;

import android.support.v4.util.LruCache;

/**
 * This class is a TTL/LRU cache.
 */
public final class TimedCache<K, V> {
    private final LruCache<K, CacheEntry<V>> cache;
    private long ttlMillis = 1000 * 60 * 30; // Default to 30 Mins

    public TimedCache(int cacheSize, long ttl) {
        // Capacity is cacheSize entries.
        cache = new LruCache<>(cacheSize);
    }

    public final V get(final K k) {
        CacheEntry<V> cacheEntry = cache.get(k);
        if (cacheEntry != null) {
            long entryTtl = System.currentTimeMillis() - cacheEntry.getTimestamp();
            if (entryTtl <= ttlMillis) {
                return cacheEntry.value;
            }
        }
        return null;
    }

    public final void put(final K k, final V v) {
        cache.put(k, new CacheEntry<>(v));
    }
}
