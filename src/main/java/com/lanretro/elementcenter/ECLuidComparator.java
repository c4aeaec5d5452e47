package com.lanretro.elementcenter;

import java.util.Comparator;

/**
 * Orders element identifiers, so every node encodes the same bus in the same order.
 */
class ECLuidComparator implements Comparator<String> {
    ECLuidComparator(ECNode node) {
    }

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
