/*
 * Finds the tapped view's index in the tab strip by identity and makes that the pager's current
 * page.
 */
package com.lanretro.ui.view.slidingtab;

import android.view.View;

/**
 * Shows the page of the tapped tab.
 */
final class TabClickListener implements View.OnClickListener {
    private final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); i++) {
            if (view == this.tabLayout.tabStrip.getChildAt(i)) {
                // Tab index equals page index, because populateTabStrip adds one tab per adapter
                // page, in order.
                this.tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
