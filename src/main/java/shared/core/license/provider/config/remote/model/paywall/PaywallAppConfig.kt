package shared.core.license.provider.config.remote.model.paywall

/**
 * Written from its caller: the fresh install paywall's layout. The header's image,
 * title and details name resources ("type/name"); null or empty leaves the layout's own.
 */
data class PaywallAppConfig(
    val header: Header,
    val paywallFeatureConfig: PaywallFeatureConfig
) {
    data class Header(val image: String?, val title: String?, val details: String?)

    data class PaywallFeatureConfig(
        val isReloadProductInfoSupported: Boolean,
        val showOfferDebug: Boolean,
        val isCreateAccountSupported: Boolean,
        val isRestoreSupported: Boolean
    )
}
