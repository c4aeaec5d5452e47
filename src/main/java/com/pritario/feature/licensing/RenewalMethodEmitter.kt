/*
 * Decides which renewal prompt to show for a license and emits it into a LiveData scope. Three
 * license-state flags short-circuit to NONE before any product lookup. Otherwise it compares a
 * stored fingerprint of the license's renewal values with a freshly formatted one: a change forces
 * a product sync and saves the new fingerprint, while a match uses the normal product query. The
 * product list then picks RENEW, RESTORE or NONE, in that priority.
 */
package com.pritario.feature.licensing

import android.content.Context
import androidx.lifecycle.LiveDataScope

import com.lanretro.symlog.Logger
import com.app.license.paywall.catalog.domain.interactor.GetProducts
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.lanretro.nlt.License

/**
 * renewal logic
 * 1. shouldSuppressSubscriptionWarning == true, show None
 * 2. autoRenew == true, show None
 * 3. !subscriptionValidityEnabled, show None
 */
internal suspend fun LiveDataScope<RenewalMethod>.emitRenewalMethod(
    source: ProductsSource,
    license: License
) {
    if (license.state.shouldSuppressSubscriptionWarning) {
        Logger.debug("LicensingFeature", "renewalMethod = None due to shouldSuppressSubscriptionWarning = true")
        emit(RenewalMethod.NONE)
        return
    }
    if (license.state.autoRenew) {
        Logger.debug("LicensingFeature", "renewalMethod = None due to autoRenew = true")
        emit(RenewalMethod.NONE)
        return
    }
    if (!license.state.subscriptionValidityEnabled) {
        Logger.debug("LicensingFeature", "renewalMethod = None due to subscriptionValidityEnabled != true")
        emit(RenewalMethod.NONE)
        return
    }

    val getProducts: GetProducts = source.getProducts.get()
    val spLicenseRenewSharedPref = "LicensingFeature_Renew_SharedPreference"
    val spKeyLicenseRenewValues = "Key_License_Renew_Values"
    val context = source.context
    val sp = context.getSharedPreferences(spLicenseRenewSharedPref, Context.MODE_PRIVATE)
    val oldRenewValues =
        sp.getString(spKeyLicenseRenewValues, "")
    val newRenewValues = RenewValues.format(license)
    Logger.debug("LicensingFeature", "check license renew values, old=$oldRenewValues, new=$newRenewValues")
    val products: List<Product> =
        if (oldRenewValues != newRenewValues) {
            getProducts.sync(license, true).also {
                val savedRenewValues = RenewValues.format(license)
                Logger.debug("LicensingFeature", "save license renew values, now=$savedRenewValues")
                sp.edit().putString(spKeyLicenseRenewValues, savedRenewValues).apply()
            }
        } else {
            getProducts(license)
        }

    when {
        // Branches are checked in order, so a current product yields RENEW even when another
        // product offers RESTORE.
        products.any { it.isCurrentProduct } -> {
            Logger.debug("LicensingFeature", "renewalMethod = RENEW as xls current product")
            emit(RenewalMethod.RENEW)
        }
        products.any { it.supportedAction == "RESTORE" } -> {
            Logger.debug("LicensingFeature", "renewalMethod = RESTORE due to xls returns RESTORE supported action")
            emit(RenewalMethod.RESTORE)
        }
        else -> {
            Logger.debug("LicensingFeature", "renewalMethod = NONE due to xls returns empty product list")
            emit(RenewalMethod.NONE)
        }
    }
}
