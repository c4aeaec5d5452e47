/*
 * Account half of the MediatorLiveData merge that FeatureListObserver also feeds. On new
 * LicenseData, it pairs it with the featureAdapter's latest items and sets the buildFeatureList
 * result.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.internal.models.LicenseData;

import java.util.List;

final class FeatureStateObserver implements Observer {
    final FeatureListFragment fragment;
    final android.arch.lifecycle.MediatorLiveData liveData;

    FeatureStateObserver(FeatureListFragment fragment, android.arch.lifecycle.MediatorLiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(@Nullable Object licenseInfoObject) {
        LicenseData licenseData = (LicenseData) licenseInfoObject;
        // The items may be null if no list has been published yet.
        List featureList = (List) this.fragment.featureAdapter.getItemsLiveData().getValue();
        this.liveData.setValue(FeatureListFragment.buildFeatureList(fragment, featureList, licenseData));
    }
}
