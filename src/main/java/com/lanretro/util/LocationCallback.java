/*
 * Receives the result of one location request: either a Location, or the provider and a numeric
 * error code.
 */
package com.lanretro.util;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);

    void onFailure(String locationProvider, int errorType);
}
