/*
 * Supplies a LicenseData freshly loaded from LicenseStore's preferences, so the remaining-days
 * adjustment in loadFrom runs on each read.
 */
package com.lanretro.mynorton.internal.models;

final class LicenseSupplier implements ValueSupplier {
    final LicenseStore owner;

    LicenseSupplier(LicenseStore data) {
        owner = data;
    }

    @Override
    public final Object get() {
        final LicenseData date = new LicenseData();
        date.loadFrom(owner.preferences);
        return date;
    }
}
