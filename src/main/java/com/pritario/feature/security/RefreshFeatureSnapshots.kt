/*
 * Runs a timed refresh pass over the dashboard's feature states. It toggles the view model's
 * refresh status and each state's refreshing flag, and republishes snapshots through the given
 * LiveData. Because it assigns LiveData.value directly, it has to be called on the main thread.
 */
package com.pritario.feature.security

import androidx.lifecycle.MutableLiveData
import com.pritario.appsdk.FeatureState
import com.pritario.feature.security.SecurityDashboardViewModel.Companion.buildFeatureSnapshots
import com.pritario.feature.security.SecurityDashboardViewModel.Companion.getFeatureMap
import com.pritario.feature.security.SecurityDashboardViewModel.Companion.getOrCreateFeatureState
import kotlinx.coroutines.delay

// Marks every feature as refreshing for 500 ms, publishing the snapshots before and after.
suspend fun refreshFeatureSnapshots(viewModel: SecurityDashboardViewModel, mediator: MutableLiveData<List<FeatureState>>) {
    viewModel.apply {
        refreshStatus.value = RefreshAnimationStatus.REFRESHING
        // getOrCreateFeatureState also adds a state for any feature missing from the map, so
        // features added after the map was filled get flagged too.
        getFeatures().forEach { f ->
            getOrCreateFeatureState(this, getFeatureMap(this), f).refreshing = true
        }
        // The snapshots are copies that leave out hidden features, so this list keeps refreshing
        // true even after the flags below are reset.
        mediator.value = buildFeatureSnapshots(viewModel)

        // If the coroutine is cancelled during this suspension, none of the reset steps below run.
        delay(500L)

        refreshStatus.value = RefreshAnimationStatus.NOT_REFRESHING
        getFeatures().forEach { f ->
            getOrCreateFeatureState(this, getFeatureMap(this), f).refreshing = false
        }
        mediator.value = buildFeatureSnapshots(viewModel)
    }
}
