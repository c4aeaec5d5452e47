/*
 * Orders battery JobConfig entries by start time, ascending; JobInfoBuilder.build sorts its
 * battery constraints with it before checking them.
 */
package com.lanretro.constraintsscheduler;

import java.util.Comparator;

final class BatteryConstraintComparator implements Comparator {
    final JobInfoBuilder builder;

    BatteryConstraintComparator(JobInfoBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final int compare(Object c1, Object c2) {
        long interval1 = ((JobConfig)c1).getStartTime();
        long interval2 = ((JobConfig)c2).getStartTime();
        // The sign of the difference becomes -1, 0 or 1; for example, start times 5 and 3 give 2,
        // so 1 is returned.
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
