package com.lanretro.starmobile.ncw.collector.device;

/**
 * The power the collector itself draws in one power model, as PowerUsageUtils computes it: its
 * logcat reader process, its native daemon (smrsd) and the time it kept the device awake.
 */
public final class PowerCalculationHelper {
    final PowerModel model;
    public double logcatPower = 0;
    public double smrsdPower = 0;
    public double awakePower = 0;

    public PowerCalculationHelper(PowerModel model) {
        this.model = model;
    }
}
