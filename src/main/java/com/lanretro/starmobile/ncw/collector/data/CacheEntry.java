package com.lanretro.starmobile.ncw.collector.data;

public final class CacheEntry {
    /** The key of the entry */
    public String key;

    /** The time stamp of an entry */
    public long timestamp;

    /** The count of an entry */
    public int count;

    /** The expiry time of an entry */
    public long expiry;
}
