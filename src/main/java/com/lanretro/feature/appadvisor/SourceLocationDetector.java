/*
 * Finds a location for the privacy report and passes it to a weakly held callback, caching results
 * in the privacy_report_preference store as either accurate or country-level coordinates.
 * refreshLocation reports a cached accurate location if one exists. Otherwise it reports the
 * cached country location, or derives one from the region's country code and a bundled JSON asset.
 * With location permissions it then saves the best last-known fix and requests network and GPS
 * updates when that fix is missing or over a day old. Each save notifies the callback, so one
 * refresh can notify it several times.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;

import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.LocationFinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

final class SourceLocationDetector {
    /**
     * Held weakly so the detector does not keep the callback alive; once it is collected, results
     * are still saved but nobody is notified.
     */
    private final WeakReference<LocationCallback> listener;
    private final Context context;

    SourceLocationDetector(@NonNull Context context, @NonNull LocationCallback callback) {
        this.context = context.getApplicationContext();
        listener = new WeakReference<>(callback);
    }

    final void refreshLocation() {
        SharedPreferences pref = context.getSharedPreferences("privacy_report_preference", Context.MODE_PRIVATE);
        // Doubles are stored as raw long bits because SharedPreferences has no double type;
        // longBitsToDouble reverses doubleToRawLongBits exactly.
        boolean isAccurate = pref.contains("pref.key.ACCURATE_LOCATION_LATITUDE");
        if (isAccurate) {
            double latitude = Double.longBitsToDouble(pref.getLong("pref.key.ACCURATE_LOCATION_LATITUDE", 0));
            double longitude = Double.longBitsToDouble(pref.getLong("pref.key.ACCURATE_LOCATION_LONGTITUDE", 0));
            SymLogger.debug("SourceLocationDetector", "Get accurate location from preference " + latitude + " :" + longitude);
            notifyListener(latitude, longitude);
        }
        // Once an accurate location is cached nothing else runs: no country lookup and no new
        // location request.
        if (!isAccurate) {
            SharedPreferences pre = context.getSharedPreferences("privacy_report_preference", Context.MODE_PRIVATE);
            boolean isCountry = pre.contains("pref.key.COUNTRY_LOCATION_LATITUDE");
            if (!isCountry) {
                // loadCountryLocation saves through saveLocation, which notifies the callback
                // itself.
                loadCountryLocation();
            } else {
                double latitude = Double.longBitsToDouble(pre.getLong("pref.key.COUNTRY_LOCATION_LATITUDE", 0));
                double longitude = Double.longBitsToDouble(pre.getLong("pref.key.COUNTRY_LOCATION_LONGTITUDE", 0));
                SymLogger.debug("SourceLocationDetector", "Get country location from preference " + latitude + " :" + longitude);
                notifyListener(latitude, longitude);
            }
            PermissionUtils perm = new PermissionUtils();
            // Without all location permissions only the country-level result is reported.
            if (perm.hasAllPermissions(context, LocationFinder.LOCATION_PERMISSIONS)) {
                LocationFinder locationFinder = new LocationFinder(context);
                Location lastLocation = locationFinder.getBestLastLocation();
                if (lastLocation != null) {
                    // The last-known fix is saved as accurate even when stale, so the next refresh
                    // takes the accurate branch.
                    saveLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), true);
                    // 86400000 ms is 24 hours; a fix from 2 hours ago ends the refresh here, while
                    // one from 30 hours ago goes on to request fresh fixes.
                    if (lastLocation.getTime() + 86400000L > System.currentTimeMillis()) {
                        SymLogger.debug("SourceLocationDetector", "The next location update time has not come yet");
                        return;
                    }
                }
                SymLogger.info("SourceLocationDetector", "Start locating...");
                // A one-element array gives both listeners one mutable flag; the network listener
                // skips saving once it is set.
                final boolean[] isLocated = {false};
                // 3 * 60 * 1000 ms is 180000 ms, three minutes, passed to requestLocation for each
                // provider.
                locationFinder.requestLocation(LocationManager.NETWORK_PROVIDER,
                        3 * 60L * 1000L, new NetworkLocationListener(this, isLocated));
                locationFinder.requestLocation(LocationManager.GPS_PROVIDER,
                        3 * 60L * 1000L, new GpsLocationListener(this, isLocated));
            }
        }
    }

    /**
     * Matches the region's country code case-insensitively against each entry's alpha-2 or alpha-3
     * code and saves the first match as a non-accurate location; with no match or no parsed list
     * nothing is saved or reported.
     */
    private void loadCountryLocation() {
        // Get country
        new PslInitializer();
        String country = PslInitializer.createRegionLocator().getCountry();
        SymLogger.debug("SourceLocationDetector", "PSL returns region - " + country);

        // Get latlng
        String jsonText = readAssetText(context, "appadvisor_country_coordinates_list.json");
        CountryListResponse resp = CountryListResponse.parse(jsonText);
        if (resp != null && resp.countries != null) {
            for (CountryInfo it : resp.countries) {
                if (country.equalsIgnoreCase(it.alpha2Code) || country.equalsIgnoreCase(it.alpha3Code)) {
                    SymLogger.debug("SourceLocationDetector", "Got country coordinates from json (" + it.latLng[0] + "," + it.latLng[1] + ")");
                    saveLocation(it.latLng[0], it.latLng[1], false);
                    return;
                }
            }
        }
        SymLogger.debug("SourceLocationDetector", "Failed to get country coordinates from json file");
    }

    @NonNull
    private static String readAssetText(@NonNull Context context, @NonNull String fileName) {
        AssetManager assetManager = context.getAssets();
        String result = "";
        try {
            InputStream inputStream = assetManager.open(fileName);
            result = SourceLocationDetector.readAll(new InputStreamReader(inputStream, Charset.defaultCharset()));
        } catch (IOException e) {
            SymLogger.error("SourceLocationDetector", "Failed to read asset file - " + e.getMessage());
        }
        return result;
    }

    @NonNull
    private static String readAll(@NonNull Reader reader) {
        StringBuilder text = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            SymLogger.error("SourceLocationDetector", "Failed to read from reader - " + e.getMessage());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    SymLogger.error("SourceLocationDetector", "Failed to close reader - " + e.getMessage());
                }
            }
        }
        return text.toString();
    }

    /**
     * Writes the accurate or the country key pair, then notifies; apply() updates the in-memory
     * preferences at once and persists later, so a refresh right after sees the new keys.
     */
    final void saveLocation(double latitude, double longitude, boolean isAccurate) {
        SharedPreferences pre = context.getSharedPreferences("privacy_report_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        if (isAccurate) {
            edit.putLong("pref.key.ACCURATE_LOCATION_LATITUDE", Double.doubleToRawLongBits(latitude));
            edit.putLong("pref.key.ACCURATE_LOCATION_LONGTITUDE", Double.doubleToRawLongBits(longitude));
        } else {
            edit.putLong("pref.key.COUNTRY_LOCATION_LATITUDE", Double.doubleToRawLongBits(latitude));
            edit.putLong("pref.key.COUNTRY_LOCATION_LONGTITUDE", Double.doubleToRawLongBits(longitude));
        }
        edit.apply();
        SymLogger.debug("SourceLocationDetector", "Saved location (" + latitude + "," + longitude + "）- accurate ? " + isAccurate);

        notifyListener(latitude, longitude);
    }

    /**
     * Reads the weak reference once and notifies the callback if it is still reachable.
     */
    private void notifyListener(double latitude, double longitude) {
        LocationCallback callback = listener.get();
        if (callback != null) {
            callback.onLocation(latitude, longitude);
        }
    }
}
