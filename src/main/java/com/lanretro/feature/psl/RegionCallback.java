package com.lanretro.feature.psl;

/**
 * The callback that deal with the results of the region-look-up.
 */
interface RegionCallback {

    /**
     * Callback that is invoked when the country is detected from IP.
     *
     * @param countryIso The ISO code of the IP country.
     */
    void onIpCountryDetected(String countryIso);

    /**
     * Callback that is invoked when there's an error occurred while trying to detect the country
     * from IP.
     */
    void onIpCountryError(Exception error);
}
