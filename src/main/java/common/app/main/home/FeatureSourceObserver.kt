package common.app.main.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature

/**
 * Passes a change of the app's feature list on to [mediator].
 */
class FeatureSourceObserver(private val mediator: MediatorLiveData<Any?>) : Observer<List<Feature>> {
    override fun onChanged(value: List<Feature>) {
        mediator.value = value
    }
}
