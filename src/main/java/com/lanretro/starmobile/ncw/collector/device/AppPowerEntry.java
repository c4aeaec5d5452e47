package com.lanretro.starmobile.ncw.collector.device;

import java.util.HashMap;
import java.util.Map;

/**
 * AppPowerEntry represents the power draw of the application.
 */
public final class AppPowerEntry implements Comparable {
    public UidProxy uidProxy;
    public String processWithMaxEnergy = null;

    public int kind;
    public long cpuTime;
    public long foregroundActiveTime;
    public long gpsTime;
    public double maxTopEnergy;
    public double power;

    public Map<String, UsageEntry> processEntryMap = new HashMap<>();
    public Map<Integer, SensorPowerEntry> sensorPowerMap = new HashMap<>();

    /**
     * Orders by getUid of the uid. An entry without a uid sorts before one that has it.
     */
    public int compareWith(AppPowerEntry e) {
        if (uidProxy == null) {
            return e.uidProxy == null ? 0 : -1;
        }
        if (e.uidProxy == null) {
            return 1;
        } else {
            return uidProxy.getUid() - e.uidProxy.getUid();
        }
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException for anything that is not an AppPowerEntry.
        return compareWith((AppPowerEntry) obj);
    }
}
