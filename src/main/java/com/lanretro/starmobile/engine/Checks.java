/*
 * Static guards for parsing input that report bad data as IOException: a value mismatch, a range
 * outside 0 <= from <= until, or an int array allocation that runs out of memory.
 */
package com.lanretro.starmobile.engine;

import java.io.IOException;

/**
 * StarMobile project. Check utility.
 */
public final class Checks {
    public static void checkEquals(int expected, int actual) throws IOException {
        if (expected != actual) {
            throw new IOException("Potentially malformed file.");
        }
    }

    public static void checkRange(long from, long until) throws IOException {
        if (from < 0 || until < 0 || from > until) {
            throw new IOException("Potentially malformed file.");
        }
    }

    public static int[] allocIntArray(int numItems) throws IOException {
        // A negative count throws NegativeArraySizeException, which is not caught here.
        try {
            return new int[numItems];
        } catch (OutOfMemoryError oom) {
            throw new IOException("Unusually large allocation attempted and failed.");
        }
    }
}
