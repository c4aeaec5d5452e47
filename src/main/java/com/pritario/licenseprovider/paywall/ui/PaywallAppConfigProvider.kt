package com.pritario.licenseprovider.paywall.ui

import com.lanretro.propertymanager.PropertyManager
import shared.core.license.provider.config.remote.model.paywall.PaywallAppConfig

/**
 * Written from its caller: the paywall's layout from the properties `paywall.header.*`
 * and `paywall.feature.*` (an absent flag is off).
 */
object PaywallAppConfigProvider {
    fun getPaywallAppConfig(): PaywallAppConfig {
        fun value(key: String): String? = PropertyManager.getProperties()?.getProperty(key)
        fun flag(key: String): Boolean = value(key).toBoolean()
        return PaywallAppConfig(
            PaywallAppConfig.Header(value("paywall.header.image"), value("paywall.header.title"), value("paywall.header.details")),
            PaywallAppConfig.PaywallFeatureConfig(
                isReloadProductInfoSupported = flag("paywall.feature.reload_product_info"),
                showOfferDebug = flag("paywall.feature.show_offer_debug"),
                isCreateAccountSupported = flag("paywall.feature.create_account"),
                isRestoreSupported = flag("paywall.feature.restore")
            )
        )
    }
}
