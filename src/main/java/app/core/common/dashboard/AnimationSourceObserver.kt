package app.core.common.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.FeatureState
import com.pritario.feature.security.ScanAnimationStatus
import com.pritario.feature.security.SecurityDashboardViewModel
import com.pritario.feature.security.SecurityDashboardViewModel.Companion.buildFeatureSnapshots

/**
 * Publishes new snapshots of the security dashboard's features when the scan animation status
 * changes.
 */
class AnimationSourceObserver(
    private val mediator: MediatorLiveData<List<FeatureState>>,
    private val viewModel: SecurityDashboardViewModel
) : Observer<ScanAnimationStatus> {
    override fun onChanged(value: ScanAnimationStatus) {
        mediator.value = buildFeatureSnapshots(viewModel)
    }
}
