package com.pritario.feature.licensing

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.google.gson.JsonObject
import com.pritario.appsdk.App

/*
 * Written from their callers, the side panel's licensing profile: the registered
 * feature, its renewal method, the route to the purchase options and the managed settings the
 * panel reads. The sources name none of the settings' keys: the renewal control pages are
 * "cancel_renewal_url", "manage_renewal_settings_url" and "cancel_contract_url" (absent: no
 * entry), and "sign_in_visible" false hides the profile (absent: shown).
 */

/** The licensing feature the app registered. */
fun getFeature(app: App): LicensingFeature =
    app.features.first { it.featureId == "licensing" } as LicensingFeature

/** The feature's renewal method for the current licence. */
val LicensingFeature.renewalMethodLiveData: LiveData<RenewalMethod>
    get() = renewalMethod(this)

/** The purchase options: the paywall's renewal screen for the renewal method. */
fun navigateToPurchaseOptions(navController: NavController, renewalMethod: RenewalMethod) {
    FragmentStateHelper.navigateToRenewal(navController, renewalMethod)
}

private fun JsonObject?.url(key: String): String =
    this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

object CancelRenewalUrlMapper : Function<JsonObject?, String> {
    override fun apply(settings: JsonObject?): String = settings.url("cancel_renewal_url")
}

object ManageRenewalSettingsUrlMapper : Function<JsonObject?, String> {
    override fun apply(settings: JsonObject?): String = settings.url("manage_renewal_settings_url")
}

object CancelContractUrlMapper : Function<JsonObject?, String> {
    override fun apply(settings: JsonObject?): String = settings.url("cancel_contract_url")
}

object SignInVisibleMapper : Function<JsonObject?, Boolean> {
    override fun apply(settings: JsonObject?): Boolean =
        settings?.get("sign_in_visible")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
}
