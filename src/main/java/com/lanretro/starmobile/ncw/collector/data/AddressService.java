/*
 * Looks up the device's coarse address (country, state, city, postal code) from a last known
 * location and keeps it in a static map that is reused across calls. getAddress first empties the
 * map when the last successful fix is more than 30 days old. It continues only if Wi-Fi or mobile
 * data reports connected and a location permission is granted. It then asks each provider for a
 * last known fix in a fixed order, falls back to a one-shot low-power update request when none
 * exists, and reverse-geocodes a found fix into the map. The instance, the map and its timestamp
 * are static, so every getInstance caller shares the same cached result.
 */
package com.lanretro.starmobile.ncw.collector.data;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateUtils;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AddressService extends Service implements LocationListener {
    // Lifetime of the cached address info.
    private static final long THIRTY_DAYS_IN_MILLISECOND = DateUtils.DAY_IN_MILLIS * 30;

    /**
     * Created on the first getInstance call and returned unchanged afterwards, even when a later
     * call passes a different context.
     */
    private static AddressService instance = null;
    /**
     * Context from the first getInstance call, used for every system-service lookup, the
     * permission checks and the Geocoder.
     */
    private final Context context;

    // Cached address info, cleared once the last location fix is older than 30 days.
    private static Map<String, String> addressCache = new HashMap<String, String>();
    /**
     * Set only when a last known fix is found, not when geocoding succeeds; it starts at 0, so the
     * first getAddress call finds the cache expired and clears it.
     */
    private static long cacheTimestamp;

    // Providers are tried in this order; either of the location permissions is enough.
    private static final String[] providers = {LocationManager.PASSIVE_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.GPS_PROVIDER};
    private final static Set<String> locationPermissions = new HashSet<String>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION));

    /**
     * Assigned on each permitted getAddress call and reused by onLocationChanged to unregister
     * this listener.
     */
    protected LocationManager locationManager;

    private AddressService(final Context context) {
        this.context = context;
    }

    public static synchronized AddressService getInstance(final Context context) {
        if (instance == null) {
            CollectorUtils.logDebug("Creating new LocationInfo instance");
            instance = new AddressService(context);
        }
        return instance;
    }

    /**
     * Fix found by the current getAddress call; null means no fix was found and geocoding is
     * skipped.
     */
    Location lastLocation = null;
    /**
     * Coordinates of the most recent fix; they are -1.0 until one is found and are not reset
     * between calls.
     */
    double latitude = -1.0d;
    double longitude = -1.0d;

    @Override
    public final void onLocationChanged(final Location location) {
        CollectorUtils.logDebug("location changed on callback");
        // Stops further callbacks after the one-shot request; the delivered fix is not stored in
        // lastLocation or the coordinates.
        locationManager.removeUpdates(this);
    }

    @Override
    public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(final String provider) {
    }

    @Override
    public final void onProviderDisabled(final String provider) {
    }

    /**
     * Gives TRUE only when Wi-Fi is enabled and the Wi-Fi network state is CONNECTED; any
     * exception on the way, such as a null NetworkInfo, ends in the catch.
     */
    private Boolean isWifiConnected() {
        try {
            final WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                CollectorUtils.logDebug(" Wifi enabled ");
                ConnectivityManager connManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (mWifi.getState() == NetworkInfo.State.CONNECTED) {
                    CollectorUtils.logDebug(" Wifi connected ");
                    return Boolean.TRUE;
                } else {
                    CollectorUtils.logDebug(" Wifi not connected ");
                    return Boolean.FALSE;
                }
            } else {
                CollectorUtils.logDebug(" Wifi not enabled ");
                return Boolean.FALSE;
            }
        } catch (Exception exec) {
            // Assume it's connected if it fails to get the status.
            CollectorUtils.logError(" Failed to get Mobile data status because of " + exec.getMessage());
            return Boolean.TRUE;
        }

    }

    /**
     * Gives TRUE only when the mobile network state is CONNECTED; any other state is logged by
     * name and gives FALSE.
     */
    private Boolean isMobileDataConnected() {
        try {
            final ConnectivityManager connManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mMobile.getState() == NetworkInfo.State.CONNECTED) {
                CollectorUtils.logDebug(" Mobile data network connected ");
                return Boolean.TRUE;
            } else {
                CollectorUtils.logDebug(" Mobile data network not connected : " + mMobile.getState().name());
                return Boolean.FALSE;
            }
        } catch (Exception exec) {
            // Assume it's connected if it fails to get the status.
            CollectorUtils.logError(" Failed to get Mobile data status because of " + exec.getMessage());
            return Boolean.TRUE;
        }
    }

    /**
     * Synchronized on the singleton so that concurrent callers don't interleave updates to
     * lastLocation, the coordinates and the shared map. The four entries are overwritten only when
     * both a fix and a geocode succeed; otherwise the call returns whatever the map already holds.
     */
    public final synchronized Map<String, String> getAddress() {
        // Reset the cache once it is older than 30 days.
        if (System.currentTimeMillis() > (cacheTimestamp + THIRTY_DAYS_IN_MILLISECOND)) {
            // Example: after a fix at time T, a call later than T plus 2,592,000,000 ms (30 days)
            // empties the map before any new lookup.
            CollectorUtils.logDebug("Cleared address in cache since expired");
            addressCache.clear();
        }

        // Cleared so that a fix from an earlier call never reaches the geocoding step; the
        // provider loop below queries only while this is null.
        lastLocation = null;

        // Proceed only if either WIFI or mobile data is connected
        final boolean isNetworkConnected = isWifiConnected() || isMobileDataConnected() ? true : false;

        if (isNetworkConnected) {
            boolean permissionIsRejected = true;
            // Checks both permissions without stopping early; one grant is enough to clear the
            // flag, so the set's iteration order doesn't matter.
            for (String permission : locationPermissions) {
                if (this.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    CollectorUtils.logDebug(permission + " permission is granted. ");
                    permissionIsRejected = false;
                }
            }
            if (permissionIsRejected) {
                CollectorUtils.logInfo(" neither fine nor coarse location permission is granted. ");
            } else {
                try {
                    locationManager = (LocationManager) this.context.getSystemService(LOCATION_SERVICE);
                    // Providers are asked in passive, network, GPS order, and the loop breaks at
                    // the first non-null last known location, so an earlier provider's fix is used
                    // even if a later provider holds a newer one.
                    for (String provider : providers) {
                        try {
                            CollectorUtils.logDebug("trying to query " + provider);
                            if (lastLocation == null && locationManager.isProviderEnabled(provider)) {
                                CollectorUtils.logDebug(provider + " enabled ");
                                if (locationManager != null) {
                                    lastLocation = locationManager.getLastKnownLocation(provider);
                                    if (lastLocation != null) {
                                        latitude = lastLocation.getLatitude();
                                        longitude = lastLocation.getLongitude();
                                        // Restarts the cache lifetime, so the 30-day window now
                                        // counts from this moment.
                                        cacheTimestamp = System.currentTimeMillis();
                                        CollectorUtils.logDebug(" latitude: " + latitude + ", longitude: " + longitude);
                                        break;
                                    } else {
                                        CollectorUtils.logDebug("location is null");
                                    }
                                }
                            } else {
                                CollectorUtils.logDebug(provider + " not enabled or location == null " + String.valueOf(lastLocation == null));
                            }
                        } catch (SecurityException se) {
                            CollectorUtils.logWarning(se.getMessage() + ", going to try with other mode");
                        }
                    }
                } catch (Exception e) {
                    CollectorUtils.logError(" failed to get location info: " + e.getMessage());
                }
                // When no provider had a cached fix, this asks the best enabled low-power provider
                // for one update on the main looper. The request doesn't block, so this call still
                // ends with lastLocation null and skips geocoding.
                if (lastLocation == null) {
                    Criteria criteria = new Criteria();
                    criteria.setPowerRequirement(Criteria.POWER_LOW);
                    String provider = locationManager.getBestProvider(criteria, true);
                    CollectorUtils.logDebug("best provider " + provider);
                    // getBestProvider returns null when no enabled provider matches, and then
                    // nothing is requested.
                    if (provider != null) {
                        locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                    }
                }
            }
            if (lastLocation != null) {
                // Place names come back in the device's default locale.
                final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                try {
                    // Uses the coordinates just copied from lastLocation and asks for at most one
                    // result.
                    final List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    // Missing components are stored as empty strings, so after a successful lookup
                    // all four keys map to non-null values.
                    final String countryName = addresses.get(0).getCountryName() != null ?
                            addresses.get(0).getCountryName() : "";
                    final String postalCode = addresses.get(0).getPostalCode() != null ? addresses.get(0).getPostalCode() : "";
                    final String cityName = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : "";
                    final String stateName = addresses.get(0).getAdminArea() != null ? addresses.get(0).getAdminArea() : "";
                    // Overwrites the four keys in place; if any step above throws, the previous
                    // values remain.
                    addressCache.put("countryName", countryName);
                    addressCache.put("stateName", stateName);
                    addressCache.put("cityName", cityName);
                    addressCache.put("postalCode", postalCode);
                } catch (IOException e) {
                    CollectorUtils.logError(" failed to retrieve address info: " + e.getMessage());
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    CollectorUtils.logError(" failed to retrieve address info: " + e.getMessage());
                }
            } else {
                CollectorUtils.logError(" location info is null. ");
            }
        } else {
            CollectorUtils.logInfo(" not necessary to proceed to get location and address info since network connection is not allowed. ");
        }
        if (addressCache != null) {
            try {
                CollectorUtils.logDebug("getAddress: country: " + addressCache.get("countryName")
                        + ", state: " + addressCache.get("stateName")
                        + ", city: " + addressCache.get("cityName")
                        + ", postcode: " + addressCache.get("postalCode"));
            } catch (Exception e) {
                CollectorUtils.logError("incorrect address");
            }
        }
        // Returns the shared static map itself rather than a copy, so callers see later puts and
        // clears; it is empty when nothing was ever cached or the cache has just expired.
        return addressCache;
    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    @Override
    public final IBinder onBind(final Intent arg0) {
        return null;
    }
}
