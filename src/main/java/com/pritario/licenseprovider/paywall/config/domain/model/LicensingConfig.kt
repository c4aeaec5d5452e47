package com.pritario.licenseprovider.paywall.config.domain.model

import app.sdk.license.core.config.remote.model.PaywallConfig

/**
 * Written from its callers: the paywall's product configuration, its paywall part
 * (redeem and renewal options).
 */
class LicensingConfig {

    val paywall: PaywallConfig = PaywallConfig()
}
