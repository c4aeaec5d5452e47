package com.lanretro.feature.wifisecurity;

import android.view.View;

/**
 * After the first load, offers to mark the connected network as home Wi-Fi.
 */
final class InitialLoadRunnable implements Runnable {
    final WifiSecurityMainFragment fragment;
    final View view;

    InitialLoadRunnable(WifiSecurityMainFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        WifiSecurityMainFragment.askForHomeWifi(fragment, view,
                WifiUtils.getCurrentSsid(fragment.getContext()));
    }
}
