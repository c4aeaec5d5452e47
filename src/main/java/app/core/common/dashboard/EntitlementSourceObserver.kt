package app.core.common.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureState
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.security.SecurityDashboardViewModel
import com.pritario.feature.security.SecurityDashboardViewModel.Companion.buildFeatureSnapshots
import com.pritario.feature.security.SecurityDashboardViewModel.Companion.getFeatureMap
import com.pritario.feature.security.SecurityDashboardViewModel.Companion.getOrCreateFeatureState

/**
 * Records the feature's entitlement in the security dashboard's states and publishes new
 * snapshots.
 */
class EntitlementSourceObserver(
    private val feature: Feature,
    private val mediator: MediatorLiveData<List<FeatureState>>,
    private val viewModel: SecurityDashboardViewModel
) : Observer<FeatureStatus.Entitlement> {
    override fun onChanged(value: FeatureStatus.Entitlement) {
        getOrCreateFeatureState(viewModel, getFeatureMap(viewModel), feature).entitlement = value
        mediator.value = buildFeatureSnapshots(viewModel)
    }
}
