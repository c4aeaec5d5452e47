package common.app.main.home

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature

/**
 * On every change of the features or their entitlements, switches to the enabled features among
 * [featureIds].
 */
class FeatureSwitchMapper(private val app: App, private val featureIds: Set<String>) :
    Function<Any?, LiveData<Set<Feature>>> {
    override fun apply(input: Any?): LiveData<Set<Feature>> = app.observeFeatures(featureIds)
}
