package com.lanretro.feature.antitheft;

import android.content.Context;
import android.location.Location;

import com.lanretro.symlog.SymLogger;

/**
 * Looks up the country of a reported location (off the main thread) and keeps it with the time
 * of the lookup in the "country" preferences that Locate.isInGermany reads.
 */
final class DeviceInfoOrBuilder implements Runnable {
    final Locate locate;
    private final Location location;

    DeviceInfoOrBuilder(Locate locate, Location location) {
        this.locate = locate;
        this.location = location;
    }

    @Override
    public void run() {
        String countryCode = Locate.lookupCountryCode(locate.appContext, location);
        if (countryCode == null) {
            SymLogger.debug("Locate", "No country code for the location.");
            return;
        }
        locate.appContext.getSharedPreferences("country", Context.MODE_PRIVATE).edit()
                .putString("country_code", countryCode)
                .putLong("CountryUpdateTime", System.currentTimeMillis())
                .apply();
    }
}
