package lib.app.paywall.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.lanretro.nlt.License
import com.lanretro.nlt.OnboardingState

/**
 * Written from its callers: the paywall of the licensing feature. It is finished once
 * the product is onboarded (the licence library's onboarding state is ready); until then the
 * feature's setup is required and its graph (the paywall) opens first.
 */
class Paywall(
    private val licenseLiveData: LiveData<out License?>,
    private val onboardingStateLiveData: LiveData<OnboardingState>
) {
    val isFinishedLiveData: LiveData<Boolean> =
        Transformations.map(onboardingStateLiveData) { it == OnboardingState.ONBOARDING_READY }

    /** Requests to move within the paywall's graph. */
    val navigator = PaywallNavigator()

    /** The graph the feature inflated for the paywall. */
    var navGraph: PaywallNavGraph? = null

    val license: License? get() = licenseLiveData.value

    val onboardingState: OnboardingState? get() = onboardingStateLiveData.value
}
