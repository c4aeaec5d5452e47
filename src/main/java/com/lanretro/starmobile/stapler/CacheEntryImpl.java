/*
 * Mutable holder for a cache record: each setter stores its argument unchanged and each getter
 * returns the stored field. Fields stay null, or 0 for the timestamp, until set, and no validation
 * or synchronization is done.
 */
package com.lanretro.starmobile.stapler;

public final class CacheEntryImpl implements CacheEntry {

    private String key;

    private String value;

    private long timestamp;

    /**
     * Stored and returned by setFilePath and getFilePath.
     */
    private String file_path;

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void setKey(String key) {
        this.key = key;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final void setFilePath(String file_path) {
        this.file_path = file_path;
    }

    @Override
    public final String getFilePath() {
        return file_path;
    }
}
