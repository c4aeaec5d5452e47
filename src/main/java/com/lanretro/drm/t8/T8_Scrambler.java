/*
 * Holds the int seed shared by a scrambler's calls and gives default seed setup. Every other
 * operation throws UnsupportedOperationException until a subclass overrides it.
 */
package com.lanretro.drm.t8;

// Instances of subclasses should not be shared across threads, as they
// contain state (mutable) that cannot be overlapped.
public abstract class T8_Scrambler {
    protected int seed = 0;

    protected T8_Scrambler() {}

    public void initSeed() {
        seed = -1;
    }

    public void initSeed(int key) {
        seed = key;
    }

    public void initSeed(int key, int mask) {
        seed = key;
        // Runs 31 - (mask & 31) shift-and-add steps, and int overflow wraps silently. A mask of 29
        // gives two steps, 3*key then 7*key, while a mask of 31 leaves the seed equal to key.
        for (int i = mask & 0x001f; i < 31; ++i) seed = (seed<<1) + key;
    }

    public void updateSeed() {
        final String methodName = "updateSeed()";
        throw new UnsupportedOperationException("abstract method " + methodName + " invoked");
    }

    public void updateSeed(int blk) {
        final String methodName = "updateSeed(int)";
        throw new UnsupportedOperationException("abstract method " + methodName + " invoked");
    }

    public int fbs(int mod, int[] dat, BaseDesc bd, int mode) {
        final String methodName = "fbs(int, int[], BaseDesc, int)";
        throw new UnsupportedOperationException("abstract method " + methodName + " invoked");
    }

    public int scramble(int blk, BaseDesc bd, int i, boolean b) {
        final String methodName = "scramble(int, BaseDesc, int, boolean)";
        throw new UnsupportedOperationException("abstract method " + methodName + " invoked");
    }

    public void scramble_mfp(byte[] mfp, int i, boolean b) {
        final String methodName = "scramble_mfp(byte[], int, boolean)";
        throw new UnsupportedOperationException("abstract method " + methodName + " invoked");
    }
}
