/*
 * Checks location permissions, the system location setting and one provider, then either asks that
 * provider for a single fix through a SingleLocationListener or gives the callback a numbered
 * failure. init, start and stop manage one tracking listener, held in a static field and shared by
 * every finder, that asks the network provider for periodic fixes. start does nothing until some
 * finder has called init. getBestLastLocation reads the cached fix of each enabled provider and
 * keeps the best by age and accuracy.
 */
package com.lanretro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

/**
 * Requests a single location fix from a given provider, or picks the best last known location.
 * Failure codes passed to the callback: 1 provider disabled, 2 timeout, 3 no permission, 4 location service off.
 */
public final class LocationFinder {
    /**
     * Each permission check in this class passes the whole array to
     * PermissionUtils.hasAllPermissions.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"};
    private final Context context;
    private final LocationManager locationManager;
    /**
     * Keeps network fixes coming between start and stop, so getBestLastLocation finds a recent
     * one; static, because every caller makes its own finder.
     */
    private static LocationListener trackingListener;

    public LocationFinder(Context context) {
        // Keeps the application context instead of the one passed in, so a finder that is held for
        // a long time does not keep the caller's context alive.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Runs three checks in a fixed order, and the first one that fails sets the code. With both
     * permission and the location service missing, the callback gets 3, not 4. Each failure calls
     * the callback once and returns before any listener is registered.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocation(String provider, long timeout, LocationCallback callback) {
        new PermissionUtils();
        if (!PermissionUtils.hasAllPermissions(context, LOCATION_PERMISSIONS)) {
            SymLogger.info("Locator", "Location permission is not granted.");
            callback.onFailure(provider, 3);
            return;
        }
        if (!isLocationEnabled(context)) {
            SymLogger.info("Locator", "Location service is off.");
            callback.onFailure(provider, 4);
            return;
        }
        if (!locationManager.isProviderEnabled(provider)) {
            SymLogger.info("Locator", "Location provider " + provider + " is not enabled");
            callback.onFailure(provider, 1);
            return;
        }
        // Updates are delivered on the main looper. The listener removes itself after the first
        // fix, and reports failure code 2 once the timeout argument has passed without one.
        locationManager.requestLocationUpdates(provider, 0L, 0.0F,
                new SingleLocationListener(locationManager, provider, callback, timeout), Looper.getMainLooper());
    }

    /**
     * Creates the shared listener only when none exists yet. The lock on the class means two
     * finders calling init at the same time still end up with one listener.
     */
    public final void init() {
        synchronized (LocationFinder.class) {
            if (trackingListener == null) {
                trackingListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        SymLogger.debug("Locator", "Tracked location from " + location.getProvider());
                    }
                };
            }
        }
    }

    /**
     * Requests a network fix every 15 minutes; does nothing before init, without the location
     * permissions or with the network provider off. A second call replaces the first request.
     */
    @SuppressLint("MissingPermission")
    public final void start() {
        if (trackingListener == null || !PermissionUtils.hasAllPermissions(context, LOCATION_PERMISSIONS)
                || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 900000L, 0.0F,
                trackingListener, Looper.getMainLooper());
    }

    /**
     * Because the listener is static, this removes the updates whichever finder started them.
     * Before init it does nothing.
     */
    public final void stop() {
        if (trackingListener != null) {
            locationManager.removeUpdates(trackingListener);
        }
    }

    /**
     * Returns null when permission is missing or when no enabled provider has a cached fix.
     * Otherwise the first non-null fix becomes bestResult, and a later fix replaces it only when
     * the checks below judge it better.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    public final Location getBestLastLocation() {
        new PermissionUtils();
        boolean hasPermission = PermissionUtils.hasAllPermissions(context, LOCATION_PERMISSIONS);
        Location bestResult = null;
        if (!hasPermission) {
            SymLogger.debug("Locator", "Location permission is not granted.");
            return null;
        }
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestResult != null) {
                // Prefer newer fixes unless they are clearly less accurate
                boolean isBetter = false;
                long timeDelta = location.getTime() - bestResult.getTime();
                // 120000 ms is two minutes. A fix more than two minutes older than bestResult is
                // dropped without looking at accuracy.
                boolean isSignificantlyNewer = timeDelta > 120000L;
                boolean isSignificantlyOlder = timeDelta < -120000L;
                boolean isNewer = timeDelta > 0L;
                if (isSignificantlyNewer) {
                    isBetter = true;
                } else if (!isSignificantlyOlder) {
                    // Accuracy is a radius in metres, so a positive delta means the new fix is
                    // worse. The int cast truncates, so a fix 0.5 m worse counts as equal.
                    // Example: a fix 60 s newer and 150 m worse from the same provider fails the
                    // second clause but passes the third. At 250 m worse, or from a different
                    // provider, it is rejected.
                    int accuracyDelta = (int) (location.getAccuracy() - bestResult.getAccuracy());
                    boolean isLessAccurate = accuracyDelta > 0;
                    boolean isMoreAccurate = accuracyDelta < 0;
                    boolean isSignificantlyLessAccurate = accuracyDelta > 200;
                    String newProvider = location.getProvider();
                    String bestProvider = bestResult.getProvider();
                    boolean isFromSameProvider = newProvider == null ? bestProvider == null
                            : newProvider.equals(bestProvider);
                    if (isMoreAccurate || isNewer && !isLessAccurate
                            || isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                        isBetter = true;
                    }
                }
                if (!isBetter) {
                    continue;
                }
            }
            bestResult = location;
        }
        return bestResult;
    }

    /**
     * From API 19, a location_mode of 0 counts as off, and so does a missing setting. Before API
     * 19, any non-empty list of allowed providers counts as on.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            int mode;
            try {
                mode = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
            return mode != 0;
        }
        return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), "location_providers_allowed"));
    }
}
