/*
 * Feeds each entitlement update into the fragment's license resolver as its fallback, then
 * resolves again and pushes the result to the view model.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.EntitlementBuilder;

final class ModelUpdateObserver implements Observer<EntitlementBuilder> {

    final DashboardSections$DataModelFragment fragment;

    ModelUpdateObserver(final DashboardSections$DataModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final EntitlementBuilder entitlementInfo) {
        this.fragment.source.setFallback(entitlementInfo);
        // The fallback must be set before resolve is called, or the new entitlement would not be
        // included in the result.
        this.fragment.viewModel.updateLicenseData(this.fragment.source.resolve());
    }
}
