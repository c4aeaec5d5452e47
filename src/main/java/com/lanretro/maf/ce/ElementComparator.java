package com.lanretro.maf.ce;

import java.util.Comparator;

/**
 * Orders Element LUIDs, so every Node packs the same Bus in the same order.
 */
class ElementComparator implements Comparator<String> {
    ElementComparator(MAFCENode node) {
    }

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
