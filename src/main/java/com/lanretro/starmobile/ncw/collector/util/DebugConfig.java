/*
 * Holds debug overrides read from system properties; -1, null and false mean unset, and
 * applyDebugOverrides applies only values that pass its checks.
 */
package com.lanretro.starmobile.ncw.collector.util;

/**
 * config item for debug mode
 */
public final class DebugConfig {
        public int collectDuration = -1;
        public int uploadDuration = -1;
        public String uploadUrl = null;
        public int maxRecordsCount = -1;
        public int minUploadDuration = -1;
        public boolean debugMode = false;
        public int batteryDownUnits = -1;
}
