/*
 * Turns Wi-Fi on when the wifi-settings button is tapped, and falls back to the system Wi-Fi
 * settings screen when setWifiEnabled returns false.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Defines the action taken when wifi-settings button is clicked.
 */
final class WifiSettingsClickListener implements View.OnClickListener {

    final AvailableWifiListFragment fragment;

    WifiSettingsClickListener(@NonNull AvailableWifiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // if failed to enable wifi, go to the wifi settings page.
        if (!WifiServiceLocator.getInstance().getWifiManager(fragment.getContext()).setWifiEnabled(true)) {
            // The package manager comes from the service locator, as the Wi-Fi manager does.
            final PackageManager packageManager
                    = WifiServiceLocator.getInstance().getPackageManager(fragment.getContext());
            final Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Starting only when an activity resolves the intent avoids ActivityNotFoundException;
            // if none resolves, the tap does nothing more.
            if (packageManager.resolveActivity(wifiSettingsIntent, 0) != null) {
                fragment.startActivity(wifiSettingsIntent);
            }
        }
    }
}
