/*
 * Holds counters, times, rates and two maps of UsageEntry and SensorPowerEntry records, and orders
 * instances by the getUid2 value of their category.
 */
package com.lanretro.starmobile.ncw.collector.device;

import java.util.HashMap;
import java.util.Map;

/**
 * AppPowerEntry represents the power draw of the application.
 */
public final class AppPowerEntry implements Comparable {
    public UidProxy category;
    public String name = null;

    public int count;
    public long startTime;
    public long lastTime;
    public long totalTime;
    public double rate;
    public double ratio;

    public Map<String, UsageEntry> values = new HashMap<>();
    public Map<Integer, SensorPowerEntry> details = new HashMap<>();

    /**
     * Returns -1 when this entry has no category and 1 when only the other lacks one. Otherwise it
     * returns the difference of the two getUid2 values, so 10005 against 10003 gives 2.
     */
    public int compareWith(AppPowerEntry e) {
        if (category == null) {
            return -1;
        }
        if (e.category == null) {
            return 1;
        } else {
            return category.getUid2() - e.category.getUid2();
        }
    }

    @Override
    public int compareTo(Object obj) {
        // The argument is cast directly, so passing an object that is not an AppPowerEntry throws
        // ClassCastException.
        return compareWith((AppPowerEntry) obj);
    }
}
