package com.lanretro.feature.psl;

/**
 * A callback to use with {@link RegionLocator#detectCountry(CountryDetectedListener2)}.
 */
public interface CountryDetectedListener2 {

    /**
     * Invoked when the country detection finishes.
     */
    void onCountryDetected(String country);
}
