/*
 * Receives the IP-country result and settles on a country in this order: the IP country if valid,
 * else the device locale country, else the locator's default. It then hands that country, with a
 * source label of IP, LOCALE or DEFAULT, to RegionLocator.resolveCountry, which calls the
 * listener.
 */
package com.lanretro.feature.psl;

import com.lanretro.symlog.SymLogger;

final class IpCountryCallback implements RegionCallback {

    final RegionLocator locator;
    final CountryDetectedListener2 callback;

    IpCountryCallback(RegionLocator locator, CountryDetectedListener2 callback) {
        this.locator = locator;
        this.callback = callback;
    }

    private void resolveFallbackCountry(String ipCountry) {
        String countrySource;
        // Valid means non-empty and at most 3 characters; for example, an error passes null here,
        // so an empty locale country then leads to the default with source DEFAULT.
        if (RegionLocator.isInvalidCountry(ipCountry)) {
            String localeCountry;
            SymLogger.debug("RegionLocator", "ipCountry is invalid, getting fallback country instead.");
            localeCountry = locator.getLocaleCountry();
            if (RegionLocator.isInvalidCountry(localeCountry)) {
                SymLogger.debug("RegionLocator", "Fall back to default country: " + locator.defaultCountry);
                localeCountry = locator.defaultCountry;
                countrySource = "DEFAULT";
            } else {
                SymLogger.debug("RegionLocator", "Fall back to locale country: " + localeCountry);
                countrySource = "LOCALE";
            }
            ipCountry = localeCountry;
        } else {
            countrySource = "IP";
        }
        locator.resolveCountry(ipCountry, countrySource, callback);
    }

    @Override
    public final void onIpCountryDetected(String country) {
        SymLogger.debug("RegionLocator", "Got ipCountry: " + country);
        resolveFallbackCountry(country);
    }

    @Override
    public final void onIpCountryError(Exception e) {
        SymLogger.error("RegionLocator", "Error occurred while getting Ip country: " + e.getMessage() +
                " Getting fallback country instead.");
        // Passing null forces the fallback path.
        resolveFallbackCountry(null);
    }
}
