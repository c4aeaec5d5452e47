/*
 * Receives GPS results for SourceLocationDetector and stores only the first fix; failures are only
 * logged.
 */
package com.lanretro.feature.appadvisor;

import android.location.Location;

import com.lanretro.symlog.SymLogger;
import com.lanretro.util.LocationCallback;

final class GpsLocationListener implements LocationCallback {
    final SourceLocationDetector detector;
    /**
     * This one-element array is shared with the creator, so the flag set here after the first
     * saved fix is seen outside this listener, and later fixes are dropped.
     */
    final boolean[] reported;

    GpsLocationListener(SourceLocationDetector outer, boolean[] reported) {
        this.detector = outer;
        this.reported = reported;
    }

    @Override
    public final void onLocation(Location location) {
        // Only the first GPS fix is stored
        if (!this.reported[0]) {
            SymLogger.debug("SourceLocationDetector", "Location from GPS provider:" + location);
            this.detector.saveLocation(location.getLatitude(), location.getLongitude(), true);
            this.reported[0] = true;
        }
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        SymLogger.debug("SourceLocationDetector", "Location from GPS provider failed");
    }
}
