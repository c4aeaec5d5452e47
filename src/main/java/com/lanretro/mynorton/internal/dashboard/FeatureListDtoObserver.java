/*
 * Observer that logs each snapshot update, tagged with the fragment's activeOnly flag, and passes
 * non-null snapshots to the fragment's featureAdapter through setFeatureListDto.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.models.FeatureSnapshot;

final class FeatureListDtoObserver implements Observer {
    final FeatureListFragment fragment;

    FeatureListDtoObserver(FeatureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object featureSnapshot) {
        FeatureSnapshot featureSnapshot1 = (FeatureSnapshot) featureSnapshot;
        MyNortonLog.logMessage("MyNortonSections", "FeatureListFragment (active only = " + this.fragment.activeOnly + ") receives updated featureListDto");
        // A null value is only logged, and the adapter is not called.
        if (featureSnapshot1 != null) {
            this.fragment.featureAdapter.setFeatureListDto(featureSnapshot1);
        }
    }
}
