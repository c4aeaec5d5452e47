package app.sdk.license.core.config.remote.model

import com.lanretro.propertymanager.PropertyManager

/**
 * Written from its callers: the paywall's part of the licensing configuration: what
 * the redeem sheet offers and what the renewal paywall allows, from the properties
 * `paywall.redeem.*` and `paywall.activate.*` (an absent option is off).
 */
class PaywallConfig {

    val redeem: Redeem = Redeem(Redeem.Options(
        retrievePurchaseEnabled = flag("paywall.redeem.retrieve_purchase"),
        productKeyEnabled = flag("paywall.redeem.product_key"),
        partnerCodeEnabled = flag("paywall.redeem.partner_code"),
        redeemPurchaseEnabled = flag("paywall.redeem.redeem_purchase")
    ))

    val activateOptions: ActivateOptions = ActivateOptions(
        isPurchaseEnabled = flag("paywall.activate.purchase"),
        isRedeemEnabled = flag("paywall.activate.redeem")
    )

    class Redeem(val options: Options) {
        class Options(
            val retrievePurchaseEnabled: Boolean,
            val productKeyEnabled: Boolean,
            val partnerCodeEnabled: Boolean,
            val redeemPurchaseEnabled: Boolean
        )
    }

    class ActivateOptions(val isPurchaseEnabled: Boolean, val isRedeemEnabled: Boolean)

    private companion object {
        fun flag(key: String): Boolean = PropertyManager.getProperties()?.getProperty(key).toBoolean()
    }
}
