package com.pritario.n360.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureState
import com.pritario.appsdk.FeatureStatus

/**
 * Records the feature's entitlement and publishes new snapshots of [featureSet].
 */
class EntitlementObserver(
    private val feature: Feature,
    private val mediator: MediatorLiveData<List<FeatureState>>,
    private val viewModel: MainDashboardViewModel,
    private val featureSet: Set<Feature>
) : Observer<FeatureStatus.Entitlement> {
    override fun onChanged(value: FeatureStatus.Entitlement) {
        viewModel.featureState(feature).entitlement = value
        mediator.value = viewModel.buildSnapshots(featureSet)
    }
}
