/*
 * Drives the dashboard's refresh animation using only the view model's public state, featureState
 * and buildSnapshots.
 */
package com.pritario.n360.home

import androidx.lifecycle.MediatorLiveData
import com.pritario.appsdk.Feature
import com.pritario.feature.security.RefreshAnimationStatus
import com.pritario.appsdk.FeatureState
import kotlinx.coroutines.delay

// Marks every feature as refreshing for half a second, publishing the snapshots before and after.
suspend fun refreshFeatureSnapshots(viewModel: MainDashboardViewModel, liveData: MediatorLiveData<List<FeatureState>>, featureSet: Set<Feature>) {
    // This is an unbound reference, so each call passes viewModel as its first argument.
    val buildSnapshots = MainDashboardViewModel::buildSnapshots

    // LiveData.value may only be set on the main thread, so this must run in a main-thread
    // coroutine.
    viewModel.refreshStatus.value = RefreshAnimationStatus.REFRESHING
    viewModel.loadFeatures().forEach { feature ->
        viewModel.featureState(feature).refreshing = true
    }
    // The snapshots are taken now, so this list shows refreshing true until the second publish.
    liveData.value = buildSnapshots(viewModel,
        featureSet)
    delay(500)
    viewModel.refreshStatus.value = RefreshAnimationStatus.NOT_REFRESHING
    viewModel.loadFeatures().forEach { feature ->
        viewModel.featureState(feature).refreshing = false
    }
    liveData.value = buildSnapshots(viewModel,
        featureSet)
}
