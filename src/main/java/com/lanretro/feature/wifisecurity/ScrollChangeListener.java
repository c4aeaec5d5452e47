package com.lanretro.feature.wifisecurity;

import android.support.v4.widget.NestedScrollView;

/**
 * Swipe to rescan is only allowed while the screen is scrolled to the top.
 */
final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    final WifiSecurityMainFragment fragment;

    ScrollChangeListener(WifiSecurityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.swipeLayout.setEnabled(fragment.canSwipeRefresh());
    }
}
