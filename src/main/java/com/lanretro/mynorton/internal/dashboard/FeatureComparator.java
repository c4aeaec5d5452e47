/*
 * Orders FeatureItems by ascending priority, which FeatureItemBase takes from the feature id. For
 * example, ids 20 and 40 give -20, so 20 sorts first.
 */
package com.lanretro.mynorton.internal.dashboard;

import java.util.Comparator;

final class FeatureComparator implements Comparator {
    final FeatureListFragment fragment;

    FeatureComparator(FeatureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object firstObject, Object secondObject) {
        FeatureItem first = (FeatureItem) firstObject;
        FeatureItem second = (FeatureItem) secondObject;

        return first.getPriority() - second.getPriority();
    }
}
