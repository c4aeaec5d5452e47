package com.lanretro.starmobile.dendrite;

/**
 * A simple mutable key/value pair.
 *
 * @param <K> key of pair
 * @param <V> value of pair
 */
public final class Pair<K, V> {
    /**
     * Fields are public and mutable; the pair holds whatever the caller last stored, including
     * null.
     */
    public K first;
    public V second;

    public Pair(K first, V second) {
        this.first = first;
        this.second = second;
    }
}
