/*
 * Orders byte arrays lexicographically by signed byte value, so -1 sorts before 1; when one array
 * is a prefix of the other, the shorter one comes first.
 */
package com.lanretro.starmobile.ncw.collector.device;

import java.util.Comparator;

final class ByteArrayComparator2 implements Comparator<byte[]> {
    /*enclosing*/ ByteArrayComparator2(AppPackage v) {
        owner = v;
    }
    @Override
    public final int compare(byte[] left, byte[] right) {
        for (int bi = 0; bi < left.length && bi < right.length; bi++) {
            byte lb = left[bi];
            byte rb = right[bi];
            if (lb < rb) {
                return -1;
            }
            if (lb > rb) {
                return 1;
            }
        }
        // When all shared positions match, length decides: {1,2} sorts before {1,2,0}, and
        // identical contents give 0.
        return left.length < right.length ? -1 :
                (left.length > right.length ? 1 : 0);
    }
    final /*enclosing*/ AppPackage owner;
}
