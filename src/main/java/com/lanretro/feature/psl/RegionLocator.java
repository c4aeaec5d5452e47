/*
 * Finds the device's country and caches it in shared preferences under the Country key.
 * detectCountry must run on the main thread. It answers at once from a valid cached value or a
 * valid SIM country; otherwise it starts an asynchronous IP lookup whose listeners feed
 * IpCountryCallback. That callback falls back to the locale or default country and calls
 * resolveCountry. resolveCountry saves a country only when no valid one is saved yet, so the first
 * resolved value persists.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

public final class RegionLocator {

    private final Context appContext;
    private final SharedPreferences preferences;
    private final int timeoutSeconds;
    final String defaultCountry;

    RegionLocator() {
        // The no-argument constructor uses the app context from PslInitializer, a fixed default
        // country code and a 10-second timeout.
        this(PslInitializer.getAppContext(), "QA", 10);
    }

    private RegionLocator(@NonNull Context appContext, @NonNull String defaultCountry, int timeoutSeconds) {
        this.appContext = appContext.getApplicationContext();
        this.preferences = ServiceLocator.getInstance().getPreferences(appContext);
        this.timeoutSeconds = 10;
        if (!TextUtils.isEmpty(defaultCountry)) {
            this.defaultCountry = defaultCountry;
        } else {
            throw new IllegalArgumentException("defaultCountry MUST NOT be empty.");
        }
    }

    /**
     * Detects the country. It will first attempt to use a cached value. If the cached value does
     * not exist, it will then use the SIM card country or the IP geo location of the device as
     * the fall-back.
     */
    public final void detectCountry(@NonNull CountryDetectedListener2 callback) {
        // Compares thread ids and rejects calls made off the main thread with a RuntimeException.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            throw new RuntimeException("have to call this on the main thread.");
        }

        String countryCode = preferences.getString("Country", null);
        if (isInvalidCountry(countryCode)) {
            // Step 1: Try sim card country
            String simCardCountry = null;
            TelephonyManager telephonyManager = ServiceLocator.getInstance().getTelephonyManager(appContext);
            if (telephonyManager == null) {
                SymLogger.error("RegionUtils", "Failed to get Android telephony service.");
            } else {
                simCardCountry = telephonyManager.getSimCountryIso();
            }
            SymLogger.debug("RegionLocator", "simCardCountry: " + simCardCountry);
            if (isInvalidCountry(simCardCountry)) {
                // Step 2: Try IP country
                RegionCallback ipCountryCallback = new IpCountryCallback(this, callback);
                // A new queue is built and started for each lookup; the success and error
                // listeners both stop it once they have called back.
                RequestQueue requestQueue = ServiceLocator.getInstance()
                        .createVolleyQueue(appContext.getApplicationContext(), 1);
                requestQueue.start();
                ServiceLocator.getInstance().createPropertyManager();
                String geoApiUrl = PropertyManager.getProperty("pingo.geoapi.url");
                // Method 0 is a GET to the configured geo API URL, with a timeout of 10 × 1000 =
                // 10,000 ms, and the reply is parsed into CountryEmbargoInfo.
                requestQueue.add(new GsonRequest(0, geoApiUrl, null, null,
                        this.timeoutSeconds * 1000,
                        RegionUtils.CountryEmbargoInfo.class,
                        new EmbargoInfoListener(ipCountryCallback, requestQueue),
                        new EmbargoErrorListener(ipCountryCallback, requestQueue)));
                // Returns before any answer; the listener is called later from the request
                // callbacks.
                return;
            }
            resolveCountry(simCardCountry, "SIM", callback);
            return;
        }
        SymLogger.debug("RegionLocator", "Found cached country: " + countryCode);
        callback.onCountryDetected(countryCode);
    }

    @NonNull public final String getCountry() {
        return preferences.getString("Country", defaultCountry);
    }

    protected final String getLocaleCountry() {
        return appContext.getResources().getConfiguration().locale.getCountry();
    }

    static boolean isInvalidCountry(String country) {
        // Null or empty codes and codes longer than 3 characters are invalid: "us" passes, while
        // "" and "abcd" fail.
        return TextUtils.isEmpty(country) || country.length() > 3;
    }

    private void saveCountry2(String country, String countrySource) {
        SymLogger.info("RegionLocator", "saveCountry() with countrySource: " + countrySource + " country: " + country);
        preferences.edit().putString("Country", country).apply();
    }

    /**
     * A valid saved country wins over the candidate: with DE saved and a SIM country of fr, the
     * listener gets DE and nothing is written.
     */
    final void resolveCountry(String defaultCountry, String countrySource,
                                     CountryDetectedListener2 callback) {
        String existingCountry = preferences.getString("Country", null);
        if (isInvalidCountry(existingCountry)) {
            // save as a side-effect
            saveCountry2(defaultCountry, countrySource);
        } else {
            defaultCountry = existingCountry;
        }
        callback.onCountryDetected(defaultCountry);
    }
}
