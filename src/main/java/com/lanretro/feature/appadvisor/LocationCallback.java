package com.lanretro.feature.appadvisor;

/**
 * Receives the source location that {@link SourceLocationDetector} resolved (stored, country or
 * live), as latitude and longitude.
 */
interface LocationCallback {
    void onLocation(double latitude, double longitude);
}
