package com.pritario.n360

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus.Setup
import com.lanretro.symlog.Logger
import kotlin.LazyThreadSafetyMode

/**
 * Helper class for onboarding related queries.
 */
internal class OnboardingHelper(private val app: App) {

    /**
     * get onboarding features and observe them all.
     * The liveData returned will get DONE status when all features are set.
     */
    val setupLiveData: MutableLiveData<Setup> by lazy(LazyThreadSafetyMode.NONE) {
        val ids = AppFeatures.instance.featureIds

        // Every id is registered, even ones for which no feature is found below.
        app.featureController.registerFeatures(ids.toSet())
        val features = mutableListOf<Feature>()
        for (id in ids) {
            AppFeatures.instance.feature(app, id)?.let { features.add(it) }
        }

        // With no features the mediator would never emit, so DONE is returned at once to let
        // onboarding finish.
        if (features.isEmpty()) {
            Logger.e(TAG, "No onboarding feature. App should include at least one.")
            return@lazy MutableLiveData(Setup.DONE)
        }

        // For each onboarding feature, when the setup status changes, check the
        // remaining features to identify if all are done.
        MediatorLiveData<Setup>().also { mutableLiveData ->
            // initial values: assume the setup is required
            val states = mutableListOf<Setup>().apply {
                // One slot per feature, indexed like the features list; each observer writes only
                // its own slot.
                repeat(features.size) {
                    add(Setup.REQUIRED)
                }
            }
            // REQUIRED is set before any source reports, so observers never see DONE while a
            // feature is still unknown.
            mutableLiveData.value = Setup.REQUIRED

            // observe on each feature to track its own status
            features.forEachIndexed { index, feature ->
                mutableLiveData.addSource(feature.setup!!,
                    FeatureStatusObserver(feature, index, mutableLiveData, states))
            }
        }
    }

    companion object {
        private const val TAG = "OnboardingHelper"
    }
}
