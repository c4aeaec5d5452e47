/*
 * Orders BehaviorInfo objects by ascending selectionIndex, so a sort puts the behavior with the
 * fewest selected entries first.
 */
package com.lanretro.feature.appadvisor;

import java.util.Comparator;

final class BehaviorCountComparator implements Comparator {
    BehaviorCountComparator(PrivacyAppLoader privacyAppLoader) {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        BehaviorInfo b1 = (BehaviorInfo) o1;
        BehaviorInfo b2 = (BehaviorInfo) o2;
        return b1.selectionIndex - b2.selectionIndex;
    }
}
