package com.lanretro.feature.antitheft;

import android.location.Location;

import com.lanretro.util.LocationCallback;

/**
 * Locate's listener for its GPS location request: a fix is reported, a failure is handled by
 * Locate.onLocationError.
 */
final class AppBarOffsetListener implements LocationCallback {
    final Locate locate;

    AppBarOffsetListener(Locate locate) {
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
