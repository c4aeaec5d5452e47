/*
 * Keeps integer-keyed objects in a HashMap; putting an existing key replaces its value, and get
 * returns null both for absent keys and for keys stored with null.
 */
package com.lanretro.starmobile.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * The basic object store type.
 */
public class ObjectStore implements ValueStore {

    private Map<Integer, Object> entries;

    /**
     * Creates an empty store.
     */
    public ObjectStore() {
        entries = new HashMap<Integer, Object>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object get(int key) {
        return entries.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void put(int key, Object value) {
        entries.put(key, value);
    }
}
