package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk string resource ids.
 */
public final class SdkStrings {
    public static final int defaultSupportUrl = R.string.defaultSupportUrl;
}
