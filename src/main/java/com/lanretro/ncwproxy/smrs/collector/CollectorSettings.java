package com.lanretro.ncwproxy.smrs.collector;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.ncwproxy.util.LoaderUtil;

/**
 * The collector proxy's settings (the "smrs_collector" preferences, values kept as strings as the
 * settings file gives them): the update sequence, the daemon running and its package, and the
 * daemon's options. Written from its callers (LoaderUtil, SmrsUtils, CommonUtil).
 */
public final class CollectorSettings {

    private static final String PREFS = "smrs_collector";
    private static final String RUNNING_SMRSD = "running_smrsd";
    private static final String RUNNING_COLLECTOR = "running_collector";

    private CollectorSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putSetting(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getSettingString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean isCollectorRunningOnPackage(String packageName, Context context) {
        return packageName != null && packageName.equals(getSettingString(context, RUNNING_COLLECTOR, null));
    }

    /** The daemon of this package is running, at the given version. */
    public static void setRunningSmrsd(Context context, String version) {
        prefs(context).edit().putString(RUNNING_SMRSD, version)
                .putString(RUNNING_COLLECTOR, context.getPackageName()).commit();
    }

    public static void removeRunningSmrsd(Context context) {
        prefs(context).edit().remove(RUNNING_SMRSD).commit();
    }

    public static void removeRunningCollector(Context context) {
        prefs(context).edit().remove(RUNNING_COLLECTOR).commit();
    }

    /** The version of the collector files loaded here: their update sequence. */
    public static long getSmrsVersion(Context context) {
        return LoaderUtil.getUpdateSeqLong(context);
    }

    /**
     * This package may run the daemon when none is recorded running, when the running one is its
     * own, or when the running one is older than its own.
     */
    public static boolean canSmrsdRun(Context context) {
        String running = getSettingString(context, RUNNING_SMRSD, null);
        if (running == null || isCollectorRunningOnPackage(context.getPackageName(), context)) {
            return true;
        }
        try {
            return Long.parseLong(running) < getSmrsVersion(context);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static boolean getBroadCastIntentEnable(Context context) {
        return Boolean.parseBoolean(getSettingString(context, "broadcast_intent_enable", "false"));
    }

    public static long getBatteryDownUnits(Context context) {
        try {
            return Long.parseLong(getSettingString(context, "battery_down_units", "10"));
        } catch (NumberFormatException e) {
            return 10;
        }
    }
}
