/*
 * A mutable holder pairing a ProcProxy source with samples, duration, energy and start time.
 */
package com.lanretro.starmobile.ncw.collector.device;

public final class UsageEntry {
    public ProcProxy source;
    public long[] samples;
    public long duration;
    public double energy;
    public long startTime;
}
