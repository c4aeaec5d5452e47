package com.lanretro.feature.antitheft;

import android.location.Location;

import com.lanretro.util.LocationCallback;

/**
 * Locate's listener for its network location request: a fix is reported, a failure is handled by
 * Locate.onLocationError.
 */
final class DeviceHygieneBuilder implements LocationCallback {
    final Locate locate;

    DeviceHygieneBuilder(Locate locate) {
        this.locate = locate;
    }

    @Override
    public void onLocation(Location location) {
        locate.reportLocation(location);
    }

    @Override
    public void onFailure(String locationProvider, int errorType) {
        locate.onLocationError(errorType);
    }
}
