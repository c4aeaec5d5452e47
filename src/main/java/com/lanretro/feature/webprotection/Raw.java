package com.lanretro.feature.webprotection;

/**
 * Constants that expose package raw resource ids.
 */
public final class Raw {
    public static final int appConfig = R.raw.web_protection_app_config;
}
