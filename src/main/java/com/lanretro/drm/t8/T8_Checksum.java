/*
 * Placeholder whose static calc_chksum always throws UnsupportedOperationException, so callers
 * must use a class that hides it with its own method.
 */
package com.lanretro.drm.t8;

public abstract class T8_Checksum {
    public static int calc_chksum(byte[] eoo, int lim) {
        final String methodName = "calc_chksum";
        throw new UnsupportedOperationException("abstract method " + methodName + " invoked");
    }
}
