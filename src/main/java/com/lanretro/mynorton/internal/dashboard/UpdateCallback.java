/*
 * Casts each delivered value to a feature snapshot and passes it to the data fragment's view
 * model. A value of any other type would fail the cast with a ClassCastException.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.internal.models.FeatureSnapshot;
import com.lanretro.mynorton.internal.models.ValueListener;

final class UpdateCallback implements ValueListener {

    final DashboardSections$DataModelFragment fragment;

    UpdateCallback(final DashboardSections$DataModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object object) {
        final FeatureSnapshot featureModel = (FeatureSnapshot) object;
        this.fragment.viewModel.updateFeatures(featureModel);
    }
}
