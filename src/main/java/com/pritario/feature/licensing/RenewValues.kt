package com.pritario.feature.licensing

import com.lanretro.nlt.License

/**
 * Written from its caller: the renewal method emitter's source of products is the
 * licensing feature itself (its context and its catalogue use case).
 */
internal typealias ProductsSource = LicensingFeature

/**
 * Written from its caller: the licence values the renewal method depends on, as one
 * string; when they differ from the stored ones, the emitter syncs the catalogue again.
 */
internal object RenewValues {
    fun format(license: License): String = listOf(
        license.productState.name,
        license.payment.brand,
        license.payment.token,
        license.state.autoRenew,
        license.state.subscriptionValidityEnabled
    ).joinToString(",")
}
