package com.lanretro.feature.wifisecurity;

import android.view.View;

/**
 * Scrolls down to the list of available networks, so the user can pick another one.
 */
final class ChangeNetworkRunnable implements Runnable {
    final WifiSecurityMainFragment fragment;

    ChangeNetworkRunnable(WifiSecurityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        View list = fragment.getView().findViewById(R.id.available_fragment);
        if (list != null) {
            fragment.scrollView.smoothScrollTo(0, list.getTop());
        }
    }
}
