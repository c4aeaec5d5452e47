package com.lanretro.feature.wifisecurity;

/**
 * Scrolls back up to the scan result.
 */
final class ScrollToResultRunnable implements Runnable {
    final WifiSecurityMainFragment fragment;

    ScrollToResultRunnable(WifiSecurityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.scrollView != null) {
            fragment.scrollView.smoothScrollTo(0, 0);
        }
    }
}
