package com.lanretro.feature.backup;

import java.util.Comparator;

/**
 * Orders Integer values ascending by their natural order; any other element type throws
 * ClassCastException.
 */
final class BehaviorComparator implements Comparator {
    final ContactFileBackup backup;

    BehaviorComparator(ContactFileBackup backup) {
        this.backup = backup;
    }

    public final int compare(Object first, Object second) {
        return ((Integer)first).compareTo((Integer)second);
    }
}
