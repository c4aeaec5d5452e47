package com.pritario.licenseprovider.paywall.ui

import androidx.lifecycle.LiveData
import com.pritario.appsdk.App
import com.pritario.feature.licensing.LicensingFeature
import com.pritario.feature.licensing.RenewalMethod
import com.pritario.feature.licensing.renewalMethod
import support.extensions.ui.helpers.startStorePurchase

/*
 * Written from their caller, the expiring screen.
 */

/** The licensing feature the app registered. */
internal fun getLicensingComponent(app: App): LicensingFeature =
    app.features.first { it is LicensingFeature } as LicensingFeature

/** The licensing feature's renewal method for the current licence. */
internal fun getRenewalMethodLiveData(feature: LicensingFeature): LiveData<RenewalMethod> = renewalMethod(feature)

/**
 * A renewal request from the paywall: with no subscription type named, the store's renewal
 * (startStorePurchase); the result comes back under [requestCode].
 */
internal fun PaywallFragment.startPaywallRequest(
    subscriptionType: String?,
    requestCode: Int,
    hashtags: String,
    onStarted: () -> Unit = {}
) {
    startStorePurchase(requestCode = requestCode, viewModel = viewModel, hashTags = hashtags, onStarted = onStarted)
}
