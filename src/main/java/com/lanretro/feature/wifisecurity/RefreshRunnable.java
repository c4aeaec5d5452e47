package com.lanretro.feature.wifisecurity;

/**
 * Debounced refresh of the main screen: without a network the Wi-Fi unavailable screen is shown,
 * otherwise the last scan result.
 */
final class RefreshRunnable implements Runnable {
    final WifiSecurityMainFragment fragment;

    RefreshRunnable(WifiSecurityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.getChildFragmentManager().isStateSaved()) {
            return;
        }
        if (fragment.hasNetwork) {
            fragment.showScanResult();
        } else {
            fragment.getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, new WifiUnavailableFragment())
                    .commitNowAllowingStateLoss();
        }
    }
}
