/*
 * Exposes four drawable resource ids as public int constants so classes such as
 * ScanAnimationListener can reference them.
 */
package com.lanretro.feature.wifisecurity;

public final class DrawableIds {
    public static final int SIGNAL_STRENGTH = R.drawable.ic_signal_strength;
    public static final int SIGNAL_WIFI_0_BAR = R.drawable.ic_signal_wifi_0_bar_black_24dp;
    public static final int SIGNAL_WIFI_4_BAR = R.drawable.ic_signal_wifi_4_bar_black_24dp;
    public static final int WARNING_GREY = R.drawable.ic_warning_grey_24dp;
}
