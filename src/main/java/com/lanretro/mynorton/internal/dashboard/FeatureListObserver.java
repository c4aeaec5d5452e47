/*
 * Rebuilds the fragment's feature list whenever the observed source emits a new list. It joins
 * that list with the account's current license data and pushes the result into the given
 * MediatorLiveData.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.internal.models.LicenseData;

import java.util.List;

final class FeatureListObserver implements Observer {
    final FeatureListFragment fragment;
    final android.arch.lifecycle.MediatorLiveData liveData;

    FeatureListObserver(FeatureListFragment fragment, android.arch.lifecycle.MediatorLiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(@Nullable Object data) {
        // The raw Observer hands over an Object. A value that is not a List throws
        // ClassCastException here, while null is passed on to buildFeatureList.
        List featureList = (List) data;
        // The license value is read at the moment of change and not observed, so it may be null,
        // and an account change on its own does not trigger this rebuild.
        LicenseData licenseInfo = fragment.viewModel.getAccount().getValue();
        this.liveData.setValue(FeatureListFragment.buildFeatureList(fragment, featureList, licenseInfo));
    }
}
