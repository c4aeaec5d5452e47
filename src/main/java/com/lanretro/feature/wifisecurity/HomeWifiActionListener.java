package com.lanretro.feature.wifisecurity;

import android.view.View;

/**
 * The snackbar's action marks the network as home Wi-Fi.
 */
final class HomeWifiActionListener implements View.OnClickListener {
    final WifiSecurityMainFragment fragment;
    final String ssid;
    final WifiScanPrefs prefs;

    HomeWifiActionListener(WifiSecurityMainFragment fragment, String ssid, WifiScanPrefs prefs) {
        this.fragment = fragment;
        this.ssid = ssid;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View view) {
        prefs.setHomeWifi(ssid, true);
    }
}
