/*
 * Handles newly loaded license data: it stores the data in the fragment's source, pushes the
 * resolved result to the view model, then checks the saved timestamp to decide whether to schedule
 * a server-data notification.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.format.DateUtils;

import com.lanretro.mynorton.internal.models.LicenseData;
import com.lanretro.mynorton.internal.models.ValueListener;
import com.lanretro.mynorton.internal.nag.NagClient;

final class SavedTimestampCallback implements ValueListener {

    final DashboardSections$DataModelFragment fragment;

    SavedTimestampCallback(final DashboardSections$DataModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object object) {
        final LicenseData licenseDto = (LicenseData) object;
        this.fragment.source.setLicenseData(licenseDto);
        // resolve() runs after setLicenseData, so the view model receives a value built from the
        // new data.
        this.fragment.viewModel.updateLicenseData(this.fragment.source.resolve());
        final long timestamp = licenseDto.getLong("savedTimestamp");
        // saved data older than a day, or dated in the future, triggers the nag client
        final boolean expired = timestamp != 0 && timestamp + DateUtils.DAY_IN_MILLIS <= System.currentTimeMillis();
        final boolean futureEntitlement = timestamp > System.currentTimeMillis();
        if (expired || futureEntitlement) {
            NagClient.scheduleServerDataNotify();
        }
    }
}
