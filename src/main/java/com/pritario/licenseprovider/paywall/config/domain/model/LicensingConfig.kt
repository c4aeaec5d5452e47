package com.pritario.licenseprovider.paywall.config.domain.model

/**
 * Written from its callers (issue 14): the paywall's product configuration. The built callers read
 * none of its values yet (the paywall screens that do are out of the build, README).
 */
class LicensingConfig
