/*
 * Reads and writes the collector's persisted options through static getters and setters. Most
 * values live in the private SharedPreferences file "ncw_collector", and some are delegated to
 * SettingsStore. Getters return a fixed default when a key is absent, and the long and int readers
 * accept a value saved under the other numeric type. Writes go through setSetting into putSetting,
 * which commits synchronously before returning. A few setters have side effects: they stop APK
 * uploads, or they set and clear the telemetry directory.
 */
package com.lanretro.starmobile.ncw.collector;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkUploadManager;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.SettingsStore;
import com.lanretro.starmobile.ncw.collector.util.range.Range;
import com.lanretro.starmobile.ncw.collector.util.range.ThrottleRange;
import com.lanretro.starmobile.ncw.interfaces.CollectorConfig;

import java.io.File;

public final class CollectorSettings
{
    /**
     * Public and non-final, so other code can reassign these defaults at runtime.
     */
    public static int defaultIntervalMinutes = 60;
    public static int minutesPerDay = 24*60;

    /**
     * Used both as the getter's fallback and as the replacement for a negative count in the
     * setter.
     */
    private static final int DEFAULT_MAX_COLLECT_RECORDS = 72;

    /**
     * The key string "battry_base_level" is also written by setBatteryBaseLevel, so both must
     * change together or the stored value stops being found.
     */
    public final static long getBatteryBaseLevel()
    {
        return getLongSetting("battry_base_level", -1);
    }

    public final static Boolean getBatteryChargingState()
    {
        return getBooleanSetting("battery_charging_state", false);
    }

    public final static long getBatteryLastDowngradeUpTime()
    {
        return getLongSetting("battery_last_downgrade_up_time", -1);
    }

    public final static long getBatteryLastDowngradeRealTime()
    {
        return getLongSetting("battery_last_downgrade_real_time",-1);
    }

    /**
     * The default of 720 minutes is 12 hours.
     */
    public static long getUploadMinIntervalMinute()
    {
        return getLongSetting("upload_min_interval_minute", 720);
    }

    /**
     * Read through SettingsStore rather than the "ncw_collector" file, so setSetting and
     * clearSetting do not reach this key.
     */
    public static long getUrlValidTime()
    {
        return SettingsStore.getLongSetting("url_valid_time", 0);
    }

    public final static boolean isSubmitSystemApk()
    {
        return getBooleanSetting("submit_system_apk", true);
    }

    public final static long getActiveProcessPeriod()
    {
        return getLongSetting("active_process_period", 5);
    }

    /**
     * Through getIntPref, an absent key yields 1.
     */
    public static int getNumberOfToppesTasksToCollect()
    {
        return getIntPref(CollectorManager.getContext(),
                "number_of_toppes_tasks_to_collect");
    }

    public static boolean isApkSubEnabled()
    {
        return getBooleanSetting("OPTION_APKSUB_enable", true);
    }

    public static long getApkSubCountLimitPerDay()
    {
        return SettingsStore.getLongSetting("OPTION_APKSUB_COUNTLIMIT_PERDAY", 20);
    }

    public static long getApkSubSizeLimitPerDay()
    {
        // The default is 50 * 1024 * 1024 = 52,428,800 bytes per day.
        return SettingsStore.getLongSetting("OPTION_APKSUB_SIZELIMIT_PERDAY", 50 * 1024 * 1024);
    }

    public static long getApkSubSizeLimitFile()
    {
        // The default is 49 * 512 * 1024 = 25,690,112 bytes, half of 49 MiB.
        return SettingsStore.getLongSetting("OPTION_APKSUB_SIZELIMIT_FILE", 49 * 512 * 1024);
    }

    public static String getApkSubmissionDir()
    {
        return getStringSetting("apk_submission_dir", null);
    }

    public static void clearApkSubmissionDir()
    {
        clearSetting("apk_submission_dir");
    }

    public static String getApkSubmissionGetUrl()
    {
        return getStringSetting("_option_apk_submission_get_url", null);
    }

    public static String getApkSubmissionPostUrl()
    {
        return getStringSetting("_option_apk_submission_post_url", null);
    }

    public static boolean isDebugWifiAvailable()
    {
        return getBooleanSetting("_debug_option_wifi_available", false);
    }

    public static boolean isDebugMobileDataAvailable()
    {
        return getBooleanSetting("_debug_option_mobile_data_available", false);
    }

    public static void setApTelemetryDir()
    {
        Context context = CollectorManager.getContext();
        // Concatenating the File uses its path string, giving "<filesDir>/.apTelemetry/" with a
        // trailing separator, so callers can append file names directly.
        String dir = context.getFilesDir() + File.separator + ".apTelemetry" + File.separator;
        setSetting("ap_telemetry_dir", dir);
    }
    public static String getApTelemetryDir()
    {
        return getStringSetting("ap_telemetry_dir", null);
    }


    private static boolean getBooleanSetting(String key, boolean defValue)
    {
        Context context = CollectorManager.getContext();
        SharedPreferences prefs = context.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }
    /**
     * Accepts only Boolean, Long, Integer and String. Any other type throws
     * IllegalArgumentException, and so does null, because null fails every instanceof check.
     */
    public static void putSetting(Context context, String key, Object value)
    {
        SharedPreferences prefs = context.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        if (value instanceof Boolean)
            ed.putBoolean(key, (Boolean)value);
        else if (value instanceof Long)
            ed.putLong(key, (Long)value);
        else if (value instanceof Integer)
            ed.putInt(key, (Integer)value);
        else if (value instanceof String)
            ed.putString(key, (String)value);
        else
            throw new IllegalArgumentException("Unsupported argument type:" + value);
        // commit() writes to disk before returning, so a read made right after this call sees the
        // new value.
        ed.commit();
    }

    /**
     * getInt returns 1 when the key is absent. It throws ClassCastException only when a value of
     * another type is stored. If a long was stored, the fallback reads it and narrows it to int.
     */
    private static int getIntPref(Context c, String key)
    {
        SharedPreferences prefs = c.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
        int value;
        try {
            value = prefs.getInt(key, 1);
        }
        catch(ClassCastException e1) {
            // The sentinel passed as the default detects absence on the long path. A stored String
            // makes getLong throw too, and that exception is not caught here.
            long longVal = prefs.getLong(key, 1715004);
            if (longVal == 1715004)
                return 1;
            value = (int)longVal;
        }
        return value;
    }

    public static long getDataVersion()
    {
        return getLongSetting("data_version", 0);
    }

    /**
     * Decides whether this device falls inside a percentage window of 0..99 hash buckets. The
     * window moves each week, so different devices are selected over time.
     */
    public static boolean isApkSubmissionInThrottleRange()
    {
        int deviceHash = DeviceUtils.getDeviceHash() % 100;
        long percent = getLongSetting("throttle_apk_percent", 65);
        long now = System.currentTimeMillis();
        Range<Integer> range;
        // A percent outside 1..100, or a negative clock, produces no range, and the method returns
        // false.
        if (now >= 0 && percent > 0 && percent <= 100)
        {
            if (percent == 100)
            {
                range = new ThrottleRange(0, 100);
            }
            else
            {
                // the range shifts by the percentage once per week
                long cycle = CollectorUtils.leastCommonMultiple(percent) / percent;
                // 604800000 ms is one week, so the week count modulo cycle picks an offset. For
                // example, with percent 65 and offset 2, start = 130 % 100 = 30 and end = 95. With
                // offset 3, start = 95 and end = 60.
                int start = (int) (now / 604800000L % cycle * percent % 100);
                // The modulo can make end smaller than start. How that window is tested depends on
                // ThrottleRange.contains.
                int end = (int) ((start + percent) % 100);
                range = new ThrottleRange(start, end);
                range.getLower();
                range.getUpper();
            }
        }
        else
        {
            range = null;
        }
        if (range == null)
            return false;
        CollectorUtils.logDebug(CollectorUtils.formatLocale("APK submission throttling range : %s, device hash : %d.",
                new Object[] {range.toString(), Integer.valueOf(deviceHash)}));
        return range.contains(Integer.valueOf(deviceHash));
    }

    public static long getThrottleStart() {
        return getLongSetting("throttle_start", -1);
    }

    public static long getThrottleEnd() {
        return getLongSetting("throttle_end", -1);
    }

    /**
     * Resolves the context on each call, so CollectorManager must already hold one.
     */
    public static long getLongSetting(String key, long def)
    {
        Context c = CollectorManager.getContext();
        return getLongPref(c, key, def);
    }

    public static long getMinVersion()
    {
        return getLongSetting("min_version", 0);
    }

    public static long getLastCollect()
    {
        return SettingsStore.getLongSetting("last_collect", 0);
    }

    public static long getFirstCollect()
    {
        return SettingsStore.getLongSetting("first_collect", 0);
    }

    public static long getMaxCollectRecordsCount()
    {
        return getLongSetting("max_collect_records_count", DEFAULT_MAX_COLLECT_RECORDS);
    }
    public static void setMaxCollectRecordsCount(long count)
    {
        // A negative count stores the default of 72 rather than being rejected. Zero is stored as
        // is.
        if(count < 0) {
            count = DEFAULT_MAX_COLLECT_RECORDS;
        }
        setSetting("max_collect_records_count", count);
    }

    public static long getWifiSize()
    {
        return SettingsStore.getLongSetting("wifi_size", 0);
    }

    public static long getMobiSize()
    {
        return SettingsStore.getLongSetting("mobi_size", 0);
    }

    public static long getLastUploadSuccess()
    {
        return SettingsStore.getLongSetting("last_upload_success", 0);
    }

    public static long getLastVacuum()
    {
        return SettingsStore.getLongSetting("last_vacuum", 0);
    }

    public static long getMinInterval()
    {
        return getLongSetting("min_interval", AlarmManager.INTERVAL_HALF_HOUR);
    }
    /**
     * The mirror image of getIntPref. A stored int is widened to long, while an absent key on
     * either path returns def.
     */
    private static long getLongPref(Context c, String key, long def)
    {
        SharedPreferences prefs = c.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
        long val;
        try {
            val = prefs.getLong(key, def);
        }
        catch(ClassCastException e1) {
            int ival = prefs.getInt(key, 1715004);
            if (ival == 1715004)
                return def;
            val = (long)ival;
        }
        return val;
    }

    /**
     * Removes the key with a synchronous commit, so later getters fall back to their defaults.
     */
    private static void clearSetting(String key)
    {
        Context context = CollectorManager.getContext();
        SharedPreferences prefs = context.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove(key);
        ed.commit();
    }

    public static String getStringSetting(String key, String defValue)
    {
        Context context = CollectorManager.getContext();
        SharedPreferences prefs = context.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static void setSetting(String key, Object value)
    {
        Context context = CollectorManager.getContext();
        putSetting(context, key, value);
    }

    public static void setCollectorEnabled(boolean enabled)
    {
        // The result of this call is discarded here. The stored value is then overwritten with the
        // argument.
        SettingsStore.readCollectorEnabled();
        setSetting("collector_enable", enabled);
    }

    public static boolean isCollectorEnabled()
    {
        // A non-null value from SettingsStore is written into "ncw_collector" first. That value
        // wins over anything set earlier through setCollectorEnabled.
        Boolean enabled = SettingsStore.readCollectorEnabled();
        if (enabled != null) {
            // an explicitly provided value overrides the stored setting.
            setSetting("collector_enable", enabled);
        }

        return getBooleanSetting("collector_enable", false);
    }

    public static long getBatteryDownUnits()
    {
        return getLongSetting("battery_down_units", 10);
    }

    public static void setBatteryDownUnits(long val)
    {
        setSetting("battery_down_units", val);
    }

    public static boolean isCollectorEnableScd()
    {
        return getBooleanSetting("collector_enable_scd", true);
    }

    public static void setCollectorEnableScd(boolean val)
    {
        setSetting("collector_enable_scd", val);
    }

    public static void setBatteryBaseLevel(long val)
    {
        setSetting("battry_base_level", val);
    }

    public static boolean isCollectorRunning()
    {
        return getBooleanSetting("collector_running", false);
    }

    public static void setBatteryLastDowngradeUpTime(long val)
    {
        setSetting("battery_last_downgrade_up_time", val);
    }

    public static boolean isDataIssueSolved()
    {
        return getBooleanSetting("dataIssueSolved", false);
    }

    public static void setDataIssueSolved()
    {
        setSetting("dataIssueSolved",true);
    }

    public static void setBatteryLastDowngradeRealTime(long val)
    {
        setSetting("battery_last_downgrade_real_time",val);
    }

    public static void setUploadMinIntervalMinute(long val)
    {
        setSetting("upload_min_interval_minute", val);
    }

    public static boolean isCollectorDebug()
    {
        // When a config object exists, its verbose flag decides. The stored "collector_debug" flag
        // is read only when there is no config.
        CollectorConfig cfg = CollectorManager.getConfig();
        if (cfg != null)
            return cfg.verbose;
        return getBooleanSetting("collector_debug", false);
    }

    public static void setCollectorDebug()
    {
        setSetting("collector_debug", true);
    }

    public static void setApkSubEnabled(boolean val)
    {
        setSetting("OPTION_APKSUB_enable", val);
        // Disabling also calls stopUpload on the shared ApkUploadManager. Enabling does not start
        // uploads.
        if (!val)
            ApkUploadManager.getInstance().stopUpload();
    }


    public static void setApkSubCountLimitPerDay(long val)
    {
        // The limit setters write through SettingsStore, matching their getters. The enable flag,
        // however, lives in "ncw_collector".
        SettingsStore.putLongSetting("OPTION_APKSUB_COUNTLIMIT_PERDAY", val);
    }

    public static void setApkSubSizeLimitPerDay(long val)
    {
        SettingsStore.putLongSetting("OPTION_APKSUB_SIZELIMIT_PERDAY", val);
    }

    public static void setApkSubSizeLimitFile(long val)
    {
        SettingsStore.putLongSetting("OPTION_APKSUB_SIZELIMIT_FILE", val);
    }

    public static String getCollectorUrl()
    {
        return getStringSetting("collector_url", null);
    }

    public static void setCollectorUrl(String url)
    {
        setSetting("collector_url", url);
    }

    public static void setApkSubmissionDir(String dir)
    {
        setSetting("apk_submission_dir", dir);
    }

    public static boolean isUploadOnlyOnWifi()
    {
        return getBooleanSetting("upload_only_on_wifi", true);
    }


    public static long getMobileUploadWait()
    {
        return getLongSetting("mobile_upload_wait", 10);
    }

    public static void setCollectorRunning(boolean value)
    {
        // Running state and telemetry directory are kept in step. Starting stores the directory
        // path, and stopping removes it, so getApTelemetryDir returns null afterwards.
        setSetting("collector_running", value);
        if(value)
            setApTelemetryDir();
        else
            clearSetting("ap_telemetry_dir");
    }


    /**
     * A null argument reaches putSetting and throws IllegalArgumentException.
     */
    public static void setBatteryChargingState(Boolean val)
    {
        setSetting("battery_charging_state", val);
    }

    public static void setRankBehind(String timestamp)
    {
        setSetting("rank_behind", timestamp);
    }

    public static void setMinInterval(long val)
    {
        // A negative interval becomes 1,800,000 ms (30 minutes).
        val = val < 0 ? 1000*60*30 : val;
        // Zero, or anything above 86,400,000 ms (24 hours), becomes 86,400,000. For example, 0 is
        // stored as 86,400,000, 100,000,000 as 86,400,000, and -5 as 1,800,000.
        val = val == 0 || val > 1000*60*60*24 ? 1000*60*60*24 : val;
        setSetting("min_interval", val);
    }

    public static void setFirstCollect(long time)
    {
        SettingsStore.putLongSetting("first_collect", time);
    }

    public static void setLastCollect(long time)
    {
        SettingsStore.putLongSetting("last_collect", time);
    }

    public static void setLastUploadSuccess(long time)
    {
        // A zero or negative time is ignored, keeping the previous success timestamp.
        if (time > 0)
            SettingsStore.putLongSetting("last_upload_success", time);
    }

    public static void addWifiSize(long size)
    {
        // Non-positive sizes are skipped, so the running total only grows.
        if (size <= 0)
            return;
        // The stored total is read and the new sum is written back, as two separate SettingsStore
        // calls.
        size += getWifiSize();
        SettingsStore.putLongSetting("wifi_size", size);
    }

    public static void addMobiSize(long size)
    {
        if (size <= 0)
            return;
        size += getMobiSize();
        SettingsStore.putLongSetting("mobi_size", size);
    }

    public static void setLastVacuum(long time)
    {
        // A zero or negative time is ignored, so the stored timestamp keeps its previous value.
        if (time > 0)
            SettingsStore.putLongSetting("last_vacuum", time);
    }

    public static void setDataVersion()
    {
        // Stamps the fixed constant that getDataVersion returns once set. Before that,
        // getDataVersion reports 0.
        setSetting("data_version", 40020003L);
    }
}
