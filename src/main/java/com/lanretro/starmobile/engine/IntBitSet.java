package com.lanretro.starmobile.engine;

import java.util.Arrays;

/**
 * A set of ints. It provides methods to set and get a value and to clear the set.
 */
public final class IntBitSet {

    private static final int LOG2_BITS_PER_WORD = 5;
    private static final int BITS_PER_WORD = 32;

    private int[] bits;

    /**
     * Create an int set with a given maximumValue. All values must be between 0 and maximumValue.
     *
     * @param maximumValue maximumValue
     */
    public IntBitSet(int maximumValue) {
        // Word count rounds up, plus one word when maximumValue is a multiple of 32: maximumValue 33
        // or 32 gives 2 ints holding bits 0 to 63.
        int size = (maximumValue + BITS_PER_WORD - 1) >> LOG2_BITS_PER_WORD;
        if (maximumValue % BITS_PER_WORD == 0) {
            ++size;
        }
        bits = new int[size];
    }

    public void clear() {
        Arrays.fill(bits, 0);
    }

    /**
     * Add e to this set.
     *
     * @param e value of a new element
     */
    public void set(int e) {
        // Word index is e / 32 and bit is e % 32, e.g. 37 sets bit 5 of word 1; negative or too
        // large e throws ArrayIndexOutOfBoundsException.
        bits[e >> LOG2_BITS_PER_WORD] |= 1 << (e & (BITS_PER_WORD - 1));
    }

    /**
     * Check whether {@code e} is in this set or not.
     *
     * @param e value to check
     * @return true if it is in the set, false otherwise
     */
    public boolean get(int e) {
        return (bits[e >> LOG2_BITS_PER_WORD] & (1 << (e & (BITS_PER_WORD - 1)))) != 0;
    }
}
