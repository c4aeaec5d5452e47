/*
 * On page selection, records the new current page, refreshes the shell's popup, toolbar and
 * promotion state, then passes the selected tab's badge type to view tracking and the discovery
 * call. Scroll callbacks do nothing.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    PageChangeListener(MainShellFragment mainShellFragment) {
        this.fragment = mainShellFragment;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int i2) {
    }

    public final void onPageSelected(int i) {
        this.fragment.currentPage = i;
        this.fragment.popupHelper.showPopup();
        this.fragment.updateToolbarAppearance();
        this.fragment.updatePromotionVisibility();
        // The badge type identifies the tab, for example 1 for the dashboard tab that
        // MainPagerAdapter builds first.
        int badgeType = this.fragment.pagerAdapter.getTab(i).getBadgeType();
        this.fragment.trackFragmentView(badgeType);
        this.fragment.showMyNortonDiscovery(badgeType);
    }

    private final MainShellFragment fragment;
}
