package com.lanretro.starmobile.engine;

/**
 * An interface for a store that stores one value for each key.
 */
public interface ValueStore {
    public Object get(int key);

    public void put(int key, Object value);
}
