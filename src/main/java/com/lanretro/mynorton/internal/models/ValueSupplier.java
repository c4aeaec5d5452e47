package com.lanretro.mynorton.internal.models;

/**
 * An interface to get the data store instance's state
 */
interface ValueSupplier<T> {
    /**
     * Called once when observation starts.
     */
    T get();
}
