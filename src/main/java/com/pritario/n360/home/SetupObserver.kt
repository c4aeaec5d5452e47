package com.pritario.n360.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureState
import com.pritario.appsdk.FeatureStatus

/**
 * Records the feature's setup status next to its icon and publishes new snapshots of [featureSet].
 */
class SetupObserver(
    private val feature: Feature,
    private val mediator: MediatorLiveData<List<FeatureState>>,
    private val viewModel: MainDashboardViewModel,
    private val featureSet: Set<Feature>
) : Observer<FeatureStatus.Setup> {
    override fun onChanged(value: FeatureStatus.Setup) {
        viewModel.featureState(feature).iconSetup = listOf(feature.icon to value)
        mediator.value = viewModel.buildSnapshots(featureSet)
    }
}
