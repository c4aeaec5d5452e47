package com.lanretro.feature.safesearch;

/**
 * Read by AppConfig.loadAppConfig.
 */
public final class AppConfigResId {
    /**
     * Resource ID of the AppConfig json file.
     */
    public static final int appConfigResId = 0x7f110048;
}
