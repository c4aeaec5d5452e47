package com.lanretro.maf.ce;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The Node's helpers: new LUIDs, copies of Node identifiers, Bus comparison and identity lookups.
 */
final class ConfigUtils {
    private ConfigUtils() {
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static String[] copyNid(String[] nid) {
        return nid == null ? null : nid.clone();
    }

    static boolean sameBus(String[] a, String[] b) {
        return a != null && b != null && Arrays.equals(a, b);
    }

    /**
     * Index of the very object in the list (identity, not equality), or -1.
     */
    static int indexOfItem(List<?> list, Object item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    static boolean containsItem(List<?> list, Object item) {
        return indexOfItem(list, item) >= 0;
    }
}
