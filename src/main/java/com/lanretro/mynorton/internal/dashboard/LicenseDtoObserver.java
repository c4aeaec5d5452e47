/*
 * Forwards license data observed from LiveData into the owning fragment's state controller through
 * setAccount, logging each delivery first.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.models.LicenseData;

final class LicenseDtoObserver implements Observer<LicenseData> {

    final ProductStateFragment fragment;

    LicenseDtoObserver(final ProductStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final LicenseData licenseData) {
        MyNortonLog.logMessage("MyNortonSections", "ProductStateFragment receives updated licenseDto");
        // Null values are dropped after logging, leaving the controller's previous account data in
        // place.
        if (licenseData != null) {
            this.fragment.stateController.setAccount(licenseData);
        }
    }
}
