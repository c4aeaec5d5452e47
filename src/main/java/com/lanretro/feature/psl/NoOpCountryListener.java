/*
 * Country listener whose callback does nothing, so detected countries are discarded.
 */
package com.lanretro.feature.psl;

final class NoOpCountryListener implements CountryDetectedListener2 {
    @Override
    public void onCountryDetected(String country) {
    }
}
