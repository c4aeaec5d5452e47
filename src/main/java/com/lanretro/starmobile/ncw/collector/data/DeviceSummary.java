package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;

/**
 * The device's build and hardware description.
 */
public final class DeviceSummary implements Callback {
    public Boolean rooted = null;
    public String model = null;
    public String brand = null;
    public String cpuAbi = null;
    public String device = null;
    public String buildId = null;
    public String manufacturer = null;
    public String product = null;
    public String buildType = null;
    public String release = null;
    public String display = null;
    public String baseband = null;
    public Integer sdkVersion = null;

    @Override
    public final void perform() {
        rooted = null;
        model = null;
        brand = null;
        cpuAbi = null;
        device = null;
        buildId = null;
        manufacturer = null;
        product = null;
        buildType = null;
        release = null;
        display = null;
        baseband = null;
        sdkVersion = null;
    }
}
