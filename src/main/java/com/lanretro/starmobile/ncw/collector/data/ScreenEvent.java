/*
 * Records one screen event of a fixed type, with nullable start and end times, count, duration and
 * last time that stay null until assigned.
 */
package com.lanretro.starmobile.ncw.collector.data;

/**
 * Screen event data.
 */
public final class ScreenEvent {
    public final ScreenEventType type;
    public Long startTime = null;
    public Long endTime = null;
    public Integer count = null;
    public Long durationMs = null;
    public Long lastTime = null;

    public ScreenEvent(ScreenEventType type) {
        this.type = type;
    }

}
