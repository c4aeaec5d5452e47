/*
 * Reacts only to page selection; scroll events are ignored. It stores the new index, then
 * refreshes the popup, toolbar and promotion state. It then looks up the selected tab's badge
 * type, which is passed to view tracking and the discovery prompt.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    PageChangeListener(MainShellFragment mainShellFragment) {
        this.fragment = mainShellFragment;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        this.fragment.currentPage = position;
        this.fragment.popupHelper.showPopup();
        this.fragment.updateToolbarAppearance();
        this.fragment.updatePromotionVisibility();
        // The position indexes the adapter's current tab list, so it must be below getCount.
        int badgeType = this.fragment.pagerAdapter.getTab(position).getBadgeType();
        this.fragment.trackFragmentView(badgeType);
        this.fragment.showMyNortonDiscovery(badgeType);
    }

    private final MainShellFragment fragment;
}
