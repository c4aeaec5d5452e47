/*
 * Orders byte arrays lexicographically by signed byte value, usable directly or as a Comparator.
 */
package com.lanretro.starmobile.common.utils;

import java.io.Serializable;
import java.util.Comparator;

public class ByteArrayComparator implements Serializable, Comparator<byte[]> {

    /**
     * Returns only -1, 0 or 1. Because bytes compare as signed, 0x80 (-128) sorts before 0x01, and
     * {1, 2} sorts before {1, 2, 3} through the length check.
     */
    public static int compareBytes(byte[] lhs, byte[] rhs) {
        byte[] minLenBytes = lhs.length < rhs.length ? lhs : rhs;
        for (int i = 0; i < minLenBytes.length; i++) {
            if (lhs[i] < rhs[i]) {
                return -1;
            } else if (lhs[i] > rhs[i]) {
                return 1;
            }
        }
        if (lhs.length < rhs.length) {
            return -1;
        } else if (lhs.length > rhs.length) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(byte[] lhs, byte[] rhs) {
        return compareBytes(lhs, rhs);
    }
}
