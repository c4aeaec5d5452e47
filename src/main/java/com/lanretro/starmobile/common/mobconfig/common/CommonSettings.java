package com.lanretro.starmobile.common.mobconfig.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static registry of setting names with current and default integer values; the two int maps start
 * with identical entries, so defaultIntSettings keeps the starting values if intSettings is
 * changed.
 */
public final class CommonSettings {
    public static final List<String> settingNames = new ArrayList<String>(){{
        this.add("NumTimesSettingIsObsolete");
        this.add("CacheLifespan");
    }};
    public static final Map<String,Integer> intSettings = new HashMap<String,Integer>(){{
        this.put("NumTimesSettingIsObsolete", 0);
        this.put("CacheLifespan", 10800);
    }};
    /**
     * Starts empty; no string setting is registered here.
     */
    public static Map<String,String> stringSettings = new HashMap<>();
    /**
     * The common modules preloaded for every product, with the module version each is queried
     * with; only the captive-portal check's ReachableInternet is understood.
     */
    public static final Map<String,Integer> CommonModuleConfig = new HashMap<String,Integer>(){{
        this.put("ReachableInternet", 1);
    }};
    public static Map<String,Integer> defaultIntSettings = new HashMap<String,Integer>(){{
        this.put("NumTimesSettingIsObsolete", 0);
        this.put("CacheLifespan", 10800);
    }};
}
