/*
 * Orders NetworkCheck records in ascending order by the Double stored under the key given at
 * construction.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.dendrite.network.check.NetworkCheck;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    private int key;

    ScoreComparator(int key) {
        this.key = key;
    }

    @Override
    public final int compare(Object first, Object second) {
        NetworkCheck n1 = (NetworkCheck) first;
        NetworkCheck n2 = (NetworkCheck) second;
        // A missing value unboxes null and throws NullPointerException, and a non-Double value
        // throws ClassCastException.
        double a = (Double) n1.get(key);
        double b = (Double) n2.get(key);
        return Double.compare(a, b);
    }
}
