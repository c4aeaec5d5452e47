/*
 * Contract for a cache record holding a key, value, timestamp and file path.
 */
package com.lanretro.starmobile.stapler;

public interface CacheEntry {

    String getKey();

    void setTimestamp(long timestamp);

    void setKey(String key);

    String getValue();

    void setValue(String value);

    long getTimestamp();

    void setFilePath(String filePath);

    String getFilePath();
}
