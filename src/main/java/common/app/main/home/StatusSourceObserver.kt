package common.app.main.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature

/**
 * Passes a change of the features' entitlements on to [mediator].
 */
class StatusSourceObserver(private val mediator: MediatorLiveData<Any?>) :
    Observer<List<Feature>> {
    override fun onChanged(value: List<Feature>) {
        mediator.value = value
    }
}
