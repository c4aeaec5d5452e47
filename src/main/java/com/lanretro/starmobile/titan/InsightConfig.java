package com.lanretro.starmobile.titan;

/**
 * Insight cloud service settings
 */
public final class InsightConfig {

    /**
     * Cloud service endpoint URI
     */
    public static String insightUrl = "https://reputation.example/insight";

    /**
     * Cache store version
     */
    public static String cacheVersion = "0";

    /**
     * Whether to allow Insight cloud traffic
     * enabled by default
     */
    public static boolean allowNetworkTraffic = true;
}
