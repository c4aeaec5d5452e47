package com.lanretro.feature.wifisecurity;

import com.lanretro.ui.view.SwipeActionLayout;
import com.lanretro.ui.view.SwipeActionListener;

/**
 * A completed swipe on the main screen scans the connected network again.
 */
final class SwipeCallback implements SwipeActionListener {
    final WifiSecurityMainFragment fragment;

    SwipeCallback(WifiSecurityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeProgress(SwipeActionLayout layout, float fraction) {
    }

    @Override
    public void onActionTriggered(SwipeActionLayout layout) {
        WifiSecurityFeature feature = WifiServiceLocator.getFeature(fragment.getContext());
        feature.networkThreatScan(true);
        feature.accessPointScan();
        layout.onActionTaken();
    }
}
