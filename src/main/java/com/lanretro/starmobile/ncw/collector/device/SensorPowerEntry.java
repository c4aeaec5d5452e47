package com.lanretro.starmobile.ncw.collector.device;

/**
 * SensorPowerEntry represents the power draw of a specific sensor.
 */
public final class SensorPowerEntry {
    /**
     * Plain data holder; fields are set directly with no checks.
     */
    public int handle;
    public long onTime;
    public double energy;
}
