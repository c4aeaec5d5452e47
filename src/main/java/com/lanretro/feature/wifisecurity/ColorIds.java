/*
 * Exposes one color resource id as a public int constant.
 */
package com.lanretro.feature.wifisecurity;

public final class ColorIds {
    public static final int FAB_BACKGROUND_COLOR = R.color.fab_background_color;
}
