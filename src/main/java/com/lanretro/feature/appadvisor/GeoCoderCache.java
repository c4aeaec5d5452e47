package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides a cache and queue for asynchronous geocode coordinate lookups; results are cached
 * so a repeated lookup is answered at once.
 */
final class GeoCoderCache {

    /**
     * Coordinates and their addresses that have already been looked up. Package accessible so
     * that {@link GeocodeTask} can fill it.
     */
    final Map<Pair<Double, Double>, List<Address>> cache;

    /**
     * Resolves coordinates to addresses; used by {@link GeocodeTask}.
     */
    final Geocoder geocoder;

    /**
     * Application context, used to format the address text.
     */
    private final Context context;

    private final ExecutorService executor;

    /**
     * Controls the cache and queue of asynchronous background lookups.
     *
     * @param context The {@link Context} whose application context is used for the geocoder
     * and for formatting addresses.
     * @param locale The {@link Locale} of the looked up addresses.
     */
    public GeoCoderCache(@NonNull Context context, @NonNull Locale locale) {
        this.geocoder = new Geocoder(context.getApplicationContext(), locale);

        // a single thread runs the lookups one at a time
        this.executor = Executors.newSingleThreadExecutor();

        // synchronize the map so that lookups can happen from both the main and background thread
        this.cache = Collections.synchronizedMap(new ArrayMap<Pair<Double, Double>,
                List<Address>>());

        // keep a reference to application so that it never leaks activity contexts
        this.context = context.getApplicationContext();
    }

    public final void shutdown() {
        executor.shutdown();
    }

    /**
     * Looks up the addresses of the given coordinates. A cached result is passed to the
     * callback at once; otherwise the lookup runs in the background and the callback is called
     * on the main thread when addresses were found.
     * <p>Does nothing when {@link Geocoder#isPresent()} is {@code false}.</p>
     *
     * @throws RuntimeException if the caller is not on the main thread.
     */
    @MainThread
    public final void lookup(double latitude, double longitude, @NonNull GeocodeCallback callback) {
        // Without a geocoder backend the callback is never called, so callers must not wait on it.
        if (!Geocoder.isPresent()) {
            return;
        }

        // The cache check and callback run on the caller's thread, and the callback must reach the
        // main thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new RuntimeException("Must call from the main thread.");
        }

        final Pair<Double, Double> coordinates = new Pair<>(latitude, longitude);
        // containsKey and get are separate calls, but the background thread only adds entries, so
        // a found key stays present.
        if (cache.containsKey(coordinates)) {
            callback.onAddressesFound(cache.get(coordinates));

        } else {
            // A coordinate not yet cached is looked up again on every call until the first result
            // lands, so repeated calls queue duplicate lookups.
            executor.submit(new GeocodeTask(this, latitude, longitude, callback));
        }
    }

    /**
     * @return an address from an array returned by
     * {@link Geocoder#getFromLocation(double, double,
     * int)} that is formatted for presentation to the user.
     */
    @NonNull
    public final String formatAddress(@NonNull List<Address> addresses) {
        // step 1: expect a city and country
        String country = "";
        String county = "";
        // The last address with a country and the last with a locality win, and these may come
        // from different addresses.
        for (Address address : addresses) {
            if (!TextUtils.isEmpty(address.getCountryName())) {
                country = address.getCountryName();
            }
            if (!TextUtils.isEmpty(address.getLocality())) {
                county = address.getLocality().toString();
            }
        }

        // step 2: done
        if (!TextUtils.isEmpty(country)) {
            if (TextUtils.isEmpty(county)) {
                return country;

            } else {
                // Example: locality and country both found give the formatted pair; a country
                // alone returns just the country.
                return context.getString(StringResources.ADDRESS_WITH_LOCALITY_FORMAT,
                        county, country);
            }
        }

        // step 3: a city is better than nothing
        if (!TextUtils.isEmpty(county)) {
            return county;
        }

        // step 4: give up
        return "";
    }
}
