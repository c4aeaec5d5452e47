/*
 * Opens the system location settings and registers a receiver for location-provider changes. The
 * receiver and the open time are kept in package-visible fields that LocationSetupReceiver reads
 * and clears. stopListening unregisters the receiver if no provider change arrived.
 */
package com.lanretro.feature.appadvisor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.lanretro.symlog.SymLogger;

/**
 * Helper class that brings up the location settings page and listens for location provider changes.
 */
public final class LocationSetupHelper {
    BroadcastReceiver locationReceiver;
    final Activity activity;
    long settingsOpenTime;

    public LocationSetupHelper(Activity orig) {
        activity = orig;
    }

    final void enableLocation() {
        // A non-null receiver means a settings trip is already under way, so repeated calls
        // neither register twice nor reopen settings.
        if (locationReceiver == null) {
            locationReceiver = new LocationSetupReceiver(this);
            final IntentFilter intentFilter =
                    new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            activity.registerReceiver(locationReceiver, intentFilter);

            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The uptime is recorded just before launch, so the receiver relaunches the activity
            // only when a change arrives within 60000 ms.
            settingsOpenTime = SystemClock.uptimeMillis();
            activity.startActivity(intent);
        }
    }

    final void stopListening() {
        if (locationReceiver != null) {
            try {
                activity.unregisterReceiver(locationReceiver);
            } catch (IllegalArgumentException iae) {
                SymLogger.debug("LocationSetupHelper", "Location Change Receiver has already been unregistered");
            }
            locationReceiver = null;
        }
    }
}
