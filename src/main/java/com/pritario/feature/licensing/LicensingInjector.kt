package com.pritario.feature.licensing

import android.content.Context
import androidx.lifecycle.LiveData
import com.app.license.paywall.RequestQueueProvider
import com.evtevo.authenticator.account.AccountManager
import com.google.gson.JsonObject
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.OnboardingState
import com.pritario.feature.licensing.lifecycle.LicensingFactsApiService
import dagger.Lazy
import javax.inject.Provider
import lib.app.paywall.core.Paywall

/**
 * Written from its callers: gives the licensing feature's objects their injected fields,
 * one component per application.
 */
class LicensingInjector private constructor(context: Context) {

    val component = LicensingComponent(context)

    companion object {
        private var instance: Pair<Context, LicensingInjector>? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): LicensingInjector {
            val app = context.applicationContext
            instance?.let { (owner, it) -> if (owner === app) return it }
            return LicensingInjector(app).also { instance = app to it }
        }
    }
}

/**
 * The licence library's live data (licence, onboarding state, feature settings, cloud connect
 * result), the account manager, the paywall and the catalogue from the paywall's component.
 */
class LicensingComponent(private val context: Context) {

    private val licensing by lazy { NortonLicensing(context) }

    @Suppress("UNCHECKED_CAST")
    internal val licenseLiveData: LiveData<out License> by lazy { licensing.getLicenseLiveData() as LiveData<License> }

    private val onboardingState: LiveData<OnboardingState> by lazy { licensing.onboardingStateLiveData }

    @Suppress("UNCHECKED_CAST")
    private val featureSettings: LiveData<JsonObject> by lazy { licensing.getJsonObjectsLiveData() as LiveData<JsonObject> }

    private val paywall by lazy { Paywall(licenseLiveData, onboardingState) }

    fun inject(feature: LicensingFeature) {
        val paywallComponent = RequestQueueProvider.getInstance(context)
        feature.accountManager = Provider { AccountManager.getInstance() }
        feature.licenseAttribute = Provider { licenseLiveData }
        feature.paywall = paywall
        feature.featureSettings = Lazy { featureSettings }
        feature.getProducts = Provider {
            com.app.license.paywall.catalog.domain.interactor.GetProducts(
                paywallComponent.purchaseOptionsRepositoryProvider.get()
            )
        }
        feature.productValidator = paywallComponent.productValidatorProvider
        feature.ccActionResult = Provider { licensing.getCloudConnectResult() }
        feature.onboardingState = Provider { onboardingState }
    }

    fun inject(viewModel: com.pritario.feature.licensing.settings.AboutViewModel) {
        viewModel.licenseLiveData = Provider { licenseLiveData }
    }

    fun inject(service: LicensingFactsApiService) {
        service.accountManager = Provider { AccountManager.getInstance() }
        service.licenseLiveData = Provider { licenseLiveData }
    }
}
