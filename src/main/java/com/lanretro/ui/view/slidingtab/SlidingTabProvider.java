package com.lanretro.ui.view.slidingtab;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Supplies a {@link SlidingTabLayout} with the layout, icon, title and colors of each tab. A view
 * id of zero means the tab layout has no such view.
 */
public interface SlidingTabProvider {
    int getTabLayoutId();

    int getTabIconViewId();

    int getTabTextViewId();

    Drawable getTabIcon(int position);

    int getTabIconColor(int position);

    String getTabTitle(int position);

    @Nullable
    String getTabDescription(int position);

    @Nullable
    TabColorizer getTabColorizer();

    @Nullable
    TabColorizer getDividerColorizer();

    Boolean isEvenlySpaced();
}
