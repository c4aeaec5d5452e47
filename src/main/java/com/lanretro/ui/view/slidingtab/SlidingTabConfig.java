package com.lanretro.ui.view.slidingtab;

import android.graphics.drawable.Drawable;

/**
 * A sliding tab bar's tabs: their widths, spacing, default tab, layout and title view, titles,
 * descriptions and icons (-1 as icon resource id: none).
 */
public interface SlidingTabConfig {
    TabWidthProvider getStartWidthProvider();

    TabWidthProvider getEndWidthProvider();

    Boolean getDistributeEvenly();

    int getDefaultTabPosition();

    int getTabViewLayoutId();

    int getTabTitleViewId();

    String getTabTitle(int position);

    String getTabContentDescription(int position);

    Drawable getTabIcon(int position);

    int getTabIconResId(int position);
}
