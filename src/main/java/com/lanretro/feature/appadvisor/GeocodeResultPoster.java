package com.lanretro.feature.appadvisor;

import java.util.List;

/**
 * Runs on the UI thread so it can safely update the UI.
 */
final class GeocodeResultPoster implements Runnable {
    private final GeocodeTask geocodeTask;
    final List addresses;

    GeocodeResultPoster(GeocodeTask geocodeTask, List addresses) {
        this.geocodeTask = geocodeTask;
        this.addresses = addresses;
    }

    @Override public final void run() {
        // Runs from the main-thread handler, so the callback is on the main thread as
        // GeocodeCallback promises.
        this.geocodeTask.callback.onAddressesFound(this.addresses);
    }
}
