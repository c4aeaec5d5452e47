/*
 * Supplies the sliding-tab widget with a fixed configuration for the call-blocking tabs: evenly
 * distributed tabs, the first tab selected, and titles taken from the given TabInfo list. Start
 * and end widths are fixed per adapter and exposed through two small provider objects that read
 * this adapter's fields back.
 */
package com.lanretro.feature.callblocking;

import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.ui.view.slidingtab.SlidingTabConfig;
import com.lanretro.ui.view.slidingtab.TabEndWidthProvider;
import com.lanretro.ui.view.slidingtab.TabWidthProvider;

import java.util.List;

final class CallBlockingTabAdapter implements SlidingTabConfig {
    private final List<TabInfo> tabs;
    final int startWidth;
    final int endWidth;
    private final TabWidthProvider startWidthProvider;
    private final TabEndWidthProvider endWidthProvider;

    /**
     * The providers are created before the widths are assigned, which works because they read the
     * fields only when getWidth is called, not at construction.
     */
    CallBlockingTabAdapter(int startWidth, int endWidth, @NonNull List<TabInfo> tabs) {
        this.startWidthProvider = new StartWidthProvider(this);
        this.endWidthProvider = new EndWidthProvider(this);
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.tabs = tabs;
    }


    @Override
    @NonNull
    public TabWidthProvider getStartWidthProvider() {
        return this.startWidthProvider;
    }

    @Override
    @NonNull
    public TabWidthProvider getEndWidthProvider() {
        return this.endWidthProvider;
    }

    @Override
    @Nullable
    public Boolean getDistributeEvenly() {
        return true;
    }

    @Override
    public int getDefaultTabPosition() {
        return 0;
    }

    @Override
    @LayoutRes
    public int getTabViewLayoutId() {
        return LayoutIds.sliding_tab_item;
    }

    @Override
    @IdRes
    public int getTabTitleViewId() {
        return ViewIds.sliding_tab_title;
    }

    @Override
    @NonNull
    public String getTabTitle(int position) {
        // The position must be in range for the tab list; the list's get throws otherwise.
        return this.tabs.get(position).getTitle();
    }

    @Override
    @NonNull
    public String getTabContentDescription(int position) {
        // The accessibility description reuses the tab title, so both follow the same index rule
        // as getTabTitle.
        return this.tabs.get(position).getTitle();
    }

    @Override
    @Nullable
    public Drawable getTabIcon(int position) {
        return null;
    }

    /**
     * Paired with getTabIcon returning null, no tab gets an icon by drawable or by resource id.
     */
    @Override
    public int getTabIconResId(int position) {
        return -1;
    }

}
