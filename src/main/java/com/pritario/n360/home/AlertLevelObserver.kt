package com.pritario.n360.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureState
import com.pritario.appsdk.FeatureStatus

/**
 * Records the feature's alert level and publishes new snapshots of [featureSet].
 */
class AlertLevelObserver(
    private val feature: Feature,
    private val mediator: MediatorLiveData<List<FeatureState>>,
    private val viewModel: MainDashboardViewModel,
    private val featureSet: Set<Feature>
) : Observer<FeatureStatus.AlertLevel> {
    override fun onChanged(value: FeatureStatus.AlertLevel) {
        viewModel.featureState(feature).alertLevel = value
        mediator.value = viewModel.buildSnapshots(featureSet)
    }
}
