package com.lanretro.feature.appadvisor;

import java.util.Comparator;
import java.util.Map;

/**
 * Compare the map based on the value then the key.
 */
public final class ValueKeyComparator implements Comparator {

    @Override
    public final int compare(Object arg0, Object arg1) {
        Map.Entry o1 = (Map.Entry) arg0;
        Map.Entry o2 = (Map.Entry) arg1;
        // Values are compared by equality, so equal values in different boxes go to the
        // key tie-break. Both branches sort in descending order.
        if (o2.getValue() == o1.getValue()
                || (o2.getValue() != null && o2.getValue().equals(o1.getValue()))) {
            return ((Integer) o2.getKey()).compareTo((Integer) o1.getKey());
        } else {
            return ((Comparable) o2.getValue()).compareTo(o1.getValue());
        }
    }
}
