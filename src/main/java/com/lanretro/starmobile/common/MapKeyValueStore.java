package com.lanretro.starmobile.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@code KeyValueStore} implementation that stores key-value pair in a HashMap internally.
 */
public class MapKeyValueStore implements KeyValueStore {
    /**
     * Keys are boxed Integers; a key never put and a key put with a null value both read back as
     * null.
     */
    private Map<Integer, Object> store = new HashMap<>();

    @Override
    public final Object get(int key) {
        return store.get(key);
    }

    @Override
    public final void put(int key, Object value) {
        store.put(key, value);
    }
}
