package com.pritario.feature.morenorton

import androidx.arch.core.util.Function
import com.pritario.appsdk.FeatureStatus

/**
 * The panel's tiles for the feature's entitlement (SidePanelFragment): the view model's list
 * while the feature is enabled, none otherwise.
 */
class FeatureDataMapper(private val viewModel: SidePanelViewModel) :
    Function<FeatureStatus.Entitlement, List<FeatureData>> {
    override fun apply(entitlement: FeatureStatus.Entitlement): List<FeatureData> =
        if (entitlement == FeatureStatus.Entitlement.ENABLED) {
            viewModel.featureList.value ?: emptyList()
        } else {
            emptyList()
        }
}
