package com.pritario.licenseprovider.paywall.config.domain.repository

import com.pritario.licenseprovider.paywall.config.domain.model.LicensingConfig
import javax.inject.Inject

/** Written from its callers: gives the paywall its product configuration. */
class LicensingConfigRepository @Inject constructor() {

    private val config = LicensingConfig()

    fun getLicenseProductConfig(): LicensingConfig = config
}
