package com.pritario.n360

import com.pritario.appsdk.Feature
import core.app.dashboard.DashboardFeaturesState
import com.lanretro.symlog.Logger

internal fun onDashboardFeaturesChanged (
    state: DashboardFeaturesState,
    features: Set<Feature>
) {
    "New features: ${features.map { it.featureId }}, current: ${state.previousFeatures.element}"
    // Only feature ids are compared, so other changes to a Feature never trigger onChanged.
    if(featuresChanged(state.previousFeatures.element, features.map { it.featureId })){
        Logger.d("MainActivity","Dashboard features changed. Previous: ${state.previousFeatures.element}, Current: ${features.map { it.featureId }}")
        state.onChanged()
    }
    // Stored after the comparison so the next call is checked against these ids.
    state.previousFeatures.element = features?.map { it.featureId } ?: emptyList()
}

// Written from the call above: nothing seen yet counts as no change (the first list is only stored).
private fun featuresChanged(previous: List<String>?, current: List<String>): Boolean =
    previous != null && previous != current
