/*
 * Holds two immutable boolean values; the three-argument constructor delegates to the two-argument
 * one and discards the byte.
 */
package com.lanretro.starmobile.engine;

public final class BooleanPair {
    private final boolean first ;
    private final boolean second ;
    BooleanPair(boolean first, boolean second) {
        this.first = first ;
        this.second = second ;
    }

    BooleanPair(boolean first, boolean second, byte marker) {
        this(first, second);
    }
}
