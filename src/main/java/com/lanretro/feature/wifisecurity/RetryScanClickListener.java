/*
 * Forwards a retry-scan tap to the fragment as a location permission request with code 3, which
 * sets it apart from the location-settings button's code 2.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Defines the action taken when retry-scan button is clicked.
 */
final class RetryScanClickListener implements View.OnClickListener {

    final AvailableWifiListFragment fragment;

    RetryScanClickListener(@NonNull AvailableWifiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestLocationPermission(3);
    }
}
