/*
 * Orders network Constraints by start time, ascending; JobInfoBuilder.build sorts its network
 * constraints with it before checking them.
 */
package com.lanretro.constraintsscheduler;

import java.util.Comparator;

final class NetworkConstraintComparator implements Comparator {
    final JobInfoBuilder builder;

    NetworkConstraintComparator(JobInfoBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final int compare(Object c1, Object c2) {
        long interval1 = ((Constraints)c1).getStartTime();
        long interval2 = ((Constraints)c2).getStartTime();
        // The sign of the difference becomes -1, 0 or 1; for example, start times 0 and 60 give
        // -60, so -1 is returned.
        long result = interval1 - interval2;
        if (result > 0) {
            return 1;
        } else if (result < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
