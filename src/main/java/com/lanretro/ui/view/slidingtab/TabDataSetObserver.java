/*
 * Rebuilds every tab when the pager adapter reports a data change; setViewPager registers it.
 */
package com.lanretro.ui.view.slidingtab;

import android.database.DataSetObserver;

/**
 * Rebuilds the tabs when the pager's pages change.
 */
final class TabDataSetObserver extends DataSetObserver {
    private final SlidingTabLayout tabLayout;

    TabDataSetObserver(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void onChanged() {
        // Clearing first keeps populateTabStrip from appending a second set of tabs after the old
        // ones.
        this.tabLayout.tabStrip.removeAllViews();
        this.tabLayout.populateTabStrip();
    }
}
