package com.lanretro.starmobile.common.utils;

/**
 * Represents an index.
 *
 * @param <T> type
 */
public final class IndexHolder<T> {
    private final int mIndex;

    public IndexHolder(int index) {
        mIndex = index;
    }

    public int getValue() {
        return mIndex;
    }
}
