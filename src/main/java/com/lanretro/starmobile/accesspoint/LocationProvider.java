/*
 * Returns the device's last known location from the Google Play services fused location API and
 * reuses a non-null fix for 30 seconds. getLocation is synchronized, so all callers share one
 * cached fix. Once the cache expires, it clears the fix, requires fine or coarse location
 * permission, connects with a blocking 3-second timeout, reads the last location, and disconnects.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanretro.starmobile.common.StarMobileLog;

import java.util.concurrent.TimeUnit;

/**
 * Provides the last known device location, cached for a short time.
 *
 */
public final class LocationProvider {
    /**
     * 30 * 1000 = 30,000 ms.
     */
    private final static long LOCATION_VALID_DURATION = 30L * 1000L;
    /**
     * Zero means no cached fix. The time is set only when a location was obtained, so a null
     * result is not cached and the next call tries again.
     */
    private volatile long lastFixTime = 0;
    private Location lastLocation = null;
    private Context context;
    private final GoogleApiClient googleApiClient;

    public LocationProvider(Context context) {
        this.context = context;
        googleApiClient = new GoogleApiClient.Builder(this.context)
                .addApi(LocationServices.API)
                .build();
    }

    public synchronized Location getLocation() {
        long now = System.currentTimeMillis();
        // For example, a fix taken at 1,000,000 ms is returned unchanged for calls up to 1,029,999
        // ms, and a call at 1,030,000 ms fetches a new one.
        if (now < lastFixTime + LOCATION_VALID_DURATION) {
            return lastLocation;
        }
        lastFixTime = 0;
        lastLocation = null;

        // Either permission is enough; null is returned only when both are denied.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            StarMobileLog.warn("Location permission is not granted. LastKnownLocation is null");
            return null;
        }

        // Blocks the calling thread for up to 3 seconds.
        ConnectionResult result = googleApiClient.blockingConnect(3, TimeUnit.SECONDS);
        if (result.isSuccess()) {
            try {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            } finally {
                // Disconnecting in finally keeps the client from staying connected even if
                // getLastLocation throws.
                googleApiClient.disconnect();
            }
        } else {
            // On a failed connection lastLocation stays null, so null is returned and nothing is
            // cached.
            StarMobileLog.warn("GoogleApiClient connection failed: %s", result.getErrorMessage());
        }

        if (lastLocation != null) {
            lastFixTime = now;
        }
        return lastLocation;
    }
}
