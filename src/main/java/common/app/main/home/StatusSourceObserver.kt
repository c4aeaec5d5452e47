package common.app.main.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.FeatureStatus

/**
 * Passes a change of the features' entitlements on to [mediator].
 */
class StatusSourceObserver(private val mediator: MediatorLiveData<Any?>) :
    Observer<Map<String, FeatureStatus.Entitlement>> {
    override fun onChanged(value: Map<String, FeatureStatus.Entitlement>) {
        mediator.value = value
    }
}
