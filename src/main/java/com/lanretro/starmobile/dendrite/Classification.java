/*
 * Holds one scan classification: a name, version and timestamp fixed at construction, plus an
 * attribute map that starts with two default entries and is read through ScanAttributes.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.HashMap;
import java.util.Map;

/**
 * Represent the classification
 */
public final class Classification implements ScanAttributes {
    private String name;
    /**
     * Holds the constructor's version argument; getVersion returns it, while getPriority returns
     * level instead.
     */
    private int priority;
    private long timestamp;
    public int level = 0;
    boolean enabled = true;

    private Map<String, Object> attributes;


    public Classification(String name, int version, long timestamp) {
        this.name = name;
        this.priority = version;
        this.timestamp = timestamp;
        attributes = new HashMap<>();
        attributes.put("class", "neutral");
        attributes.put("confidence", "low");
    }

    @Override
    public int getVersion() {
        return priority;
    }

    @Override
    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * A null value deletes the key, so getAttribute then returns null just as for a key never set,
     * and the map never stores nulls.
     */
    public void setAttribute(String key, Object value) {
        if (value == null) {
            attributes.remove(key);
            return;
        }
        attributes.put(key, value);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getPriority() {
        return level;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Get the string of classification
     *
     * @return String
     */
    @Override
    public String toString() {
        return "Classification: " + attributes.toString();
    }
}
