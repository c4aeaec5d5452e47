package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk color resource ids.
 */
public final class SdkColors {
    public static final int NOTIFICATION_ACCENT = R.color.NOTIFICATION_ACCENT;
}
