/*
 * Receives network-provider fixes for SourceLocationDetector and saves the first one as an
 * accurate location. The one-element isLocated array is created in refreshLocation and passed to a
 * GPS listener as well, so the two listeners share one flag.
 */
package com.lanretro.feature.appadvisor;

import android.location.Location;

import com.lanretro.symlog.SymLogger;
import com.lanretro.util.LocationCallback;

final class NetworkLocationListener implements LocationCallback {
    final SourceLocationDetector detector;
    final boolean[] isLocated;

    NetworkLocationListener(SourceLocationDetector detector, boolean[] isLocated) {
        this.detector = detector;
        this.isLocated = isLocated;
    }

    @Override
    public final void onLocation(Location location) {
        // Only the first fix is saved; later fixes are dropped once the shared flag is set.
        if (!this.isLocated[0]) {
            SymLogger.debug("SourceLocationDetector", "Location from Network provider:" + location);
            this.detector.saveLocation(location.getLatitude(), location.getLongitude(), true);
            this.isLocated[0] = true;
        }
    }

    @Override
    public final void onFailure(String provider, int errorCode) {
        // A failure is only logged and leaves the flag false, so a later fix can still be saved.
        SymLogger.debug("SourceLocationDetector", "Location from Network provider failed");
    }
}
