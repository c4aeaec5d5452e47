package com.lanretro.starmobile.ncw.collector.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds computed power values and the list of per-application power entries.
 */
public final class PowerBreakdown {
    /**
     * Per-application entries are kept in components, separately from these overall values.
     */
    public double totalPower = 0;
    public double baseline = 0;
    public List<AppPowerEntry> components = new ArrayList<AppPowerEntry>();
}
