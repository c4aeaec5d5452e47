package com.lanretro.ncwproxy.smrs.collector;

import android.content.Context;

import com.lanretro.starmobile.ncw_if.CollectorInterface;

/**
 * The collector proxy: the collector loaded from the collector jar and the user's switch for it.
 * Written from its callers (CommonUtil, SmrsUtils, JarLoader).
 */
public final class Collector {

    private static CollectorInterface sInterface;

    private Collector() {
    }

    public static synchronized CollectorInterface getInterface() {
        return sInterface;
    }

    public static synchronized void setInterface(CollectorInterface collector, Context context) {
        sInterface = collector;
    }

    public static boolean isEnable(Context context) {
        return Boolean.parseBoolean(CollectorSettings.getSettingString(context, "collector_enable", "false"));
    }

    public static void setEnable(Context context, boolean enable) {
        CollectorSettings.putSetting(context, "collector_enable", Boolean.toString(enable));
    }

    /** Whether the daemon stays stopped once the collector is disabled (settings file, default on). */
    public static boolean isStopAfterDisabled(Context context) {
        return Boolean.parseBoolean(CollectorSettings.getSettingString(context, "stop_after_disabled", "true"));
    }

    /** The loaded collector's own state, or the switch while none is loaded. */
    public static boolean getRealState(Context context) {
        CollectorInterface collector = getInterface();
        return collector != null ? collector.isEnable(context) : isEnable(context);
    }
}
