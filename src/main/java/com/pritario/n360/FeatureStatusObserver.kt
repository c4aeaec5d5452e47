package com.pritario.n360

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus.Setup
import com.lanretro.symlog.Logger

/**
 * An observer for a feature status.
 */
internal class FeatureStatusObserver(
    private val feature: Feature,
    private val index: Int,
    private val liveData: MediatorLiveData<Setup>,
    private val states: MutableList<Setup>
) : Observer<Setup> {

    /**
     * Called on the main thread by the mediator; the shared states list is not otherwise
     * synchronized.
     */
    override fun onChanged(setup: Setup) {
        // collect the status of all features.
        // if any feature is in setup required state, keep the liveData in REQUIRED state.
        Logger.d("OnboardingHelper", "Feature(${feature.featureId}) setup: $setup")
        states[index] = setup
        // Any status other than REQUIRED counts as finished, e.g. slots [DONE, REQUIRED] give
        // REQUIRED, [DONE, DONE] give DONE.
        liveData.value = if (states.any { it == Setup.REQUIRED }) Setup.REQUIRED else Setup.DONE
    }
}
