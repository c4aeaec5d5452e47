package com.lanretro.feature.wifisecurity;

import android.support.design.widget.Snackbar;

/**
 * A home Wi-Fi offer dismissed without its action marks the network as not home, so it is not
 * offered again.
 */
final class HomeWifiSnackbarCallback extends Snackbar.Callback {
    final WifiSecurityMainFragment fragment;
    final String ssid;
    final WifiScanPrefs prefs;

    HomeWifiSnackbarCallback(WifiSecurityMainFragment fragment, String ssid, WifiScanPrefs prefs) {
        this.fragment = fragment;
        this.ssid = ssid;
        this.prefs = prefs;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (event != DISMISS_EVENT_ACTION) {
            prefs.addNonHomeWifi(ssid);
        }
    }
}
