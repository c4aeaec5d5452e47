/*
 * Triggers a dashboard refresh on scan animation status changes, without storing the status in
 * featureMap.
 */
package com.pritario.n360.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureState
import com.pritario.feature.security.ScanAnimationStatus

/**
 * Publishes new snapshots of [featureSet] when the scan animation status changes.
 */
class ScanStatusObserver(
    private val mediator: MediatorLiveData<List<FeatureState>>,
    private val viewModel: MainDashboardViewModel,
    private val featureSet: Set<Feature>
) : Observer<ScanAnimationStatus> {
    override fun onChanged(value: ScanAnimationStatus) {
        // buildSnapshots runs over the whole featureSet, so each status change republishes every
        // feature's snapshot.
        mediator.value = viewModel.buildSnapshots(featureSet)
    }
}
