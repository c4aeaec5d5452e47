package com.lanretro.starmobile.common.utils;

import java.util.Arrays;

/**
 * A byte array usable as a map key: equal when the bytes are equal.
 */
public final class ByteKey {
    private final byte[] bytes;

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteKey && Arrays.equals(bytes, ((ByteKey) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
