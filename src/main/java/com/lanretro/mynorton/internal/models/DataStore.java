package com.lanretro.mynorton.internal.models;

/**
 * Declares a single operation, clear, implemented by the stores that keep persistent state.
 */
public interface DataStore {
    void clear();

}
