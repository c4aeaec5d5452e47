package com.lanretro.starmobile.ncw.collector;

import com.lanretro.starmobile.ncw.collector.util.SettingsStore;

/**
 * The collector's own bookkeeping in its settings table: when the runtime report and the database
 * size were last handled, and the database statistics of the last size check.
 */
public final class CollectorStatus {
    public static void setLastRuntimeTime(long time) {
        SettingsStore.putLongSetting("last_runtime_time", time);
    }

    public static long getLastDbCheckTime() {
        return SettingsStore.getLongSetting("last_db_check_time", -1L);
    }

    public static void setLastDbCheckTime(long time) {
        SettingsStore.putLongSetting("last_db_check_time", time);
    }

    public static void putStat(String key, long value) {
        SettingsStore.putLongSetting(key, value);
    }

    /**
     * Whether the collector's configuration asks for verbose logging.
     */
    public static boolean isVerbose() {
        return CollectorManager.getConfig().verbose;
    }
}
