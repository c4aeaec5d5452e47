package com.lanretro.feature.appadvisor;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.List;

/**
 * Looks up the addresses of one coordinate on a background thread, caches them in the
 * {@link GeoCoderCache} and passes them to the callback on the main thread.
 */
final class GeocodeTask implements Runnable {

    final GeoCoderCache geoCoderCache;
    final GeocodeCallback callback;
    final double latitude;
    final double longitude;

    GeocodeTask(GeoCoderCache geoCoderCache, double latitude, double longitude,
                GeocodeCallback callback) {

        this.geoCoderCache = geoCoderCache;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override // this is not the main thread
    public final void run() {
        // 1: perform the lookup
        List<Address> addresses;
        try {
            // At most two addresses are requested per coordinate.
            final int results = 2;
            addresses = geoCoderCache.geocoder.getFromLocation(latitude, longitude, results);

        } catch (IOException ignore) {
            // On an I/O failure nothing is cached and the callback is never called.
            return;
        }

        // Empty results are not cached, so the same coordinate is looked up again on the next
        // call.
        if (addresses == null || addresses.isEmpty()) {
            return;
        }

        // 2: cache the result
        SymLogger.debug("CacheGeoCoder", addresses.get(0).toString());
        // Keyed by boxed doubles, so only exactly equal coordinates hit the cache.
        geoCoderCache.cache.put(new Pair<>(latitude, longitude), addresses);

        // 3: post the result to the UI thread
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new GeocodeResultPoster(this, addresses));
    }
}
