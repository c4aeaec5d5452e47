/*
 * Callback handed to the region locator: once a country is detected, it resyncs the stored install
 * country through the static LicenseSync.syncInstallCountry.
 */
package com.lanretro.feature.psl;

final class CountryDetectedListener implements CountryDetectedListener2 {
    final LicenseSync owner;

    CountryDetectedListener(final LicenseSync licenseSync) {
        this.owner = licenseSync;
    }

    @Override
    public final void onCountryDetected(String country) {
        LicenseSync.syncInstallCountry();
    }
}
