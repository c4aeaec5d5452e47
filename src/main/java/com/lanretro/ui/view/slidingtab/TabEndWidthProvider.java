package com.lanretro.ui.view.slidingtab;

/**
 * The end width of the tab at a position; a {@link SlidingTabConfig} hands it out as its end
 * {@link TabWidthProvider}.
 */
public interface TabEndWidthProvider extends TabWidthProvider {
}
