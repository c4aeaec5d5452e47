package com.lanretro.ui.view.slidingtab;

/**
 * The width, in pixels, of the tab at a position (a {@link SlidingTabConfig}'s start width).
 */
public interface TabWidthProvider {
    int getWidth(int position);
}
