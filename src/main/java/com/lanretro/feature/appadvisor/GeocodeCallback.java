package com.lanretro.feature.appadvisor;

import android.location.Address;

import java.util.List;

/**
 * Receives the {@link Address}es found for a coordinate.
 */
interface GeocodeCallback {
    /**
     * Always called on the main thread.
     *
     * @param addresses The addresses found for the coordinates.
     */
    void onAddressesFound(List<Address> addresses);
}
