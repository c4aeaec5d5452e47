/*
 * Forwards every scroll change of the dashboard's NestedScrollView to the fragment's
 * updateSwipeEnabled, ignoring the positions passed in, so the swipe state is rechecked after each
 * scroll.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.support.v4.widget.NestedScrollView;

final class DashboardScrollListener implements NestedScrollView.OnScrollChangeListener {
    DashboardScrollListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateSwipeEnabled();
    }

    private final DashboardFragment fragment;
}
