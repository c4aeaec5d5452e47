/*
 * Waits for one fix from one provider and reports the first of three outcomes: a fix arrives, the
 * provider is disabled, or the timeout runnable fires. The constructor posts timeoutRunnable on a
 * main-looper handler. Each outcome goes through finish, which unregisters this listener, cancels
 * the pending timeout and clears callback, so only one result reaches it.
 */
package com.lanretro.util;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class SingleLocationListener implements LocationListener {
    private final Runnable timeoutRunnable = new TimeoutRunnable(this);
    private final LocationManager locationManager;
    final String provider;
    private LocationCallback callback;
    private final Handler handler;

    SingleLocationListener(LocationManager locationManager, String provider, LocationCallback callback, long timeout) {
        this.locationManager = locationManager;
        this.provider = provider;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
        // Failure is reported after the requested timeout in ms.
        handler.postDelayed(timeoutRunnable, timeout);
    }

    @Override
    public final void onProviderDisabled(String disabledProvider) {
        if (provider.equals(disabledProvider)) {
            // Other providers turning off are ignored. Losing this listener's own provider ends
            // the wait with code 1.
            finish(null, 1);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        new StringBuilder("Got location from ").append(provider).append(" : ").append(location);
        finish(location, 0);
    }

    // Delivers the result once; later calls only remove the updates
    @SuppressLint("MissingPermission")
    final void finish(Location location, int errorType) {
        locationManager.removeUpdates(this);
        if (callback == null) {
            return;
        }
        // Removes the timeout so the runnable does not stay queued on the main looper after a
        // result has been delivered.
        handler.removeCallbacks(timeoutRunnable);
        if (location != null) {
            callback.onLocation(location);
        } else {
            callback.onFailure(provider, errorType);
        }
        callback = null;
    }

    @Override
    public final void onProviderEnabled(String enabledProvider) {}

    @Override
    public final void onStatusChanged(String statusProvider, int status, Bundle extras) {}
}
