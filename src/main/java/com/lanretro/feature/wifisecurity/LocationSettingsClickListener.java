package com.lanretro.feature.wifisecurity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

/**
 * Defines the action taken when location-settings button is clicked.
 */
final class LocationSettingsClickListener implements View.OnClickListener {

    /**
     * Held so the listener can read the fragment's permission helper and wifi utilities on every
     * click rather than caching their state.
     */
    final AvailableWifiListFragment fragment;

    LocationSettingsClickListener(@NonNull AvailableWifiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Order matters: a missing permission is handled first; the system location settings
        // screen opens only once permission is granted and location is still disabled.
        if (!fragment.permissionHelper.hasAllPermissions(
                fragment.getActivity(), AvailableWifiListFragment.locationPermissions)) {
            // If a rationale can still be shown, the runtime permission dialog can appear again,
            // so request it in-app with request code 2.
            if (fragment.permissionHelper
                    .shouldShowRationale(fragment.getActivity(), AvailableWifiListFragment.locationPermissions)) {
                fragment.requestLocationPermission(2);
            } else {
                // Otherwise the in-app request cannot prompt, so the user is sent to the app
                // settings screen to grant the permission by hand.
                PermissionUtils.openAppSettings(fragment.getActivity());

                // Show a toast message to instruct how to manually set the location permission in AppSettings screen.
                Toast.makeText(fragment.getContext(),
                        fragment.getResources().getText(R.string.locationPermissionSettingsHint),
                        Toast.LENGTH_LONG).show();
            }
        } else if (!fragment.wifiUtils.isLocationEnabled(fragment.getContext())) {
            // Permission has been granted, invoke system location settings.
            try {
                // Not every device provides this settings activity, so the launch is guarded.
                fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } catch (ActivityNotFoundException activityNotFoundException) {
                // A missing settings screen is only logged; the click then does nothing visible.
                SymLogger.debug("AWifiListFrag", "Location settings not found");
            }
        }
    }
}
