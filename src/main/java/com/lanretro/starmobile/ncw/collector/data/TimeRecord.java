/*
 * Nullable start, end and total times for one timed span.
 */
package com.lanretro.starmobile.ncw.collector.data;

public final class TimeRecord {

    public Long startTime = null;
    public Long endTime = null;
    public Long totalTime = null;
}
