package com.lanretro.starmobile.ncw.collector.util.range;

/**
 * A range of values with a lower and an upper bound.
 */
public interface Range<T> {
    T getLower();

    T getUpper();

    boolean contains(T value);
}
