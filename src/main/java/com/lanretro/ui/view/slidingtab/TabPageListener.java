/*
 * Forwards pager scroll progress to the strip's indicator and to the layout's scroll position, and
 * the selected page to the tabs' selected state. It remembers the scroll state so that a page
 * selected without dragging jumps straight there.
 */
package com.lanretro.ui.view.slidingtab;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip and its scroll position in step with the pager.
 */
final class TabPageListener implements ViewPager.OnPageChangeListener {
    private final SlidingTabLayout tabLayout;
    private int scrollState;

    TabPageListener(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = this.tabLayout.tabStrip.getChildCount();
        // Positions with no matching tab are ignored, so the strip is never asked for a missing
        // child.
        if (position < 0 || position >= tabStripChildCount) {
            return;
        }
        this.tabLayout.tabStrip.onViewPagerPageChanged(position, positionOffset);
        int extraOffset = 0;
        if (this.tabLayout.tabStrip.getChildAt(position) != null) {
            // Scrolls by the same fraction of the tab width as the page has moved: offset 0.5 on a
            // 200px tab gives 100px.
            extraOffset = (int) (positionOffset * this.tabLayout.tabStrip.getChildAt(position).getWidth());
        }
        this.tabLayout.scrollToTab(position, extraOffset);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override
    public final void onPageSelected(int position) {
        // A selection without a drag (setCurrentItem) moves the indicator straight to the tab.
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.tabLayout.tabStrip.onViewPagerPageChanged(position, 0f);
            this.tabLayout.scrollToTab(position, 0);
        }
        this.tabLayout.updateSelection(position);
    }
}
