package com.lanretro.feature.callblocking.callblocker.ui;

import android.graphics.drawable.Drawable;

import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.ui.view.slidingtab.SlidingTabProvider;
import com.lanretro.ui.view.slidingtab.TabColorizer;

import java.util.List;

/**
 * The tabs of the call blocking screens for the sliding tab strip: text titles, evenly spaced,
 * the selected tab underlined in the given colour (written from its callers; the tab layout is
 * call blocking's).
 */
class CustomTabView implements SlidingTabProvider, TabColorizer {
    private final int selectedTabColor;
    private final List<TabItem> tabs;

    CustomTabView(int selectedTabColor, List<TabItem> tabs) {
        this.selectedTabColor = selectedTabColor;
        this.tabs = tabs;
    }

    @Override
    public int getTabLayoutId() {
        return LayoutIds.sliding_tab_item;
    }

    @Override
    public int getTabIconViewId() {
        return 0;
    }

    @Override
    public int getTabTextViewId() {
        return ViewIds.sliding_tab_title;
    }

    @Override
    public Drawable getTabIcon(int position) {
        return null;
    }

    @Override
    public int getTabIconColor(int position) {
        return selectedTabColor;
    }

    @Override
    public String getTabTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public String getTabDescription(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public TabColorizer getTabColorizer() {
        return this;
    }

    @Override
    public TabColorizer getDividerColorizer() {
        return null;
    }

    @Override
    public Boolean isEvenlySpaced() {
        return Boolean.TRUE;
    }

    @Override
    public int getIndicatorColor(int position) {
        return selectedTabColor;
    }
}
