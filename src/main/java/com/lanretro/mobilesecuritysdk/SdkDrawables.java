/*
 * Exposes three drawable ids from R under their resource names; the two notification small icon
 * spellings are separate resources, each mapped on its own.
 */
package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk drawable resource ids.
 */
public final class SdkDrawables {
    public static final int DEFAULT_LARGE_ICON = R.drawable.DEFAULT_LARGE_ICON;
    public static final int NOTIFICATION_SMALL_ICON = R.drawable.NOTIFICATION_SMALL_ICON;
    public static final int notificationSmallIcon = R.drawable.notificationSmallIcon;
}
