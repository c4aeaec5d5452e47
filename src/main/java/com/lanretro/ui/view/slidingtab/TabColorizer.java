package com.lanretro.ui.view.slidingtab;

import android.support.annotation.ColorInt;

/**
 * Gives the color drawn under the tab at a position.
 */
public interface TabColorizer {
    @ColorInt
    int getIndicatorColor(int position);
}
