package com.lanretro.starmobile.common.shasta.util;

import java.util.Map;

/**
 * This class contains a helper function copying the entries of a
 * {@code Map<Integer, T>} into a {@code T[]} at the indices given by the keys.
 */
public final class MapToArray {

    /**
     * Every key must be a valid index into dest, or the copy throws partway. Slots with no key
     * keep their old value.
     */
    public static <T> T[] copyIntoArray(Map<Integer, T> source, T[] dest) {
        for (Map.Entry<Integer, T> entry : source.entrySet()) {
            dest[entry.getKey()] = entry.getValue();
        }
        return dest;
    }
}
