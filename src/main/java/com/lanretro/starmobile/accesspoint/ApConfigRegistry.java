/*
 * Holds the four access point scan names with their default values, and pushes them into
 * MobConfig. The same static map serves both for registering overrides and for refreshing expired
 * entries.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.mobconfig.MobConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Default mob config settings for the access point scans.
 */
public final class ApConfigRegistry {
    private static Map<String, Integer> scanTypes = new HashMap<>();

    static {
        scanTypes.put("AccessPoint", 0);
        scanTypes.put("ApPineapple", 0);
        scanTypes.put("ApEvilTwin", 0);
        scanTypes.put("ApTelemetry", 0);
    }

    public static void registerScanTypes(MobConfig mobConfig) {
        // Passes the shared static map itself, not a copy.
        mobConfig.setOverrides(scanTypes);
    }

    public static void applyThrottleLevel(MobConfig mobConfig) throws CommonException {
        // Only names that MobConfig reports as expired are queried again, each with its stored
        // value and the constant 2. Names that are still fresh are left alone.
        for (Map.Entry<String, Integer> entry: scanTypes.entrySet()) {
            if (mobConfig.isExpired(entry.getKey())) {
                mobConfig.query(entry.getKey(), entry.getValue(), Integer.valueOf(2));
            }
        }
    }
}
