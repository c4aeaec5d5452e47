package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;

/**
 * A structure to hold the starting time and the ending time of a duration
 */

public class TimeRange implements Callback {
    /** Start time of a time range */
    public Long startTime = null;

    /** End time of a time range */
    public Long endTime = null;

    @Override
    public final void perform() {
        startTime = null;
        endTime = null;
    }
}
