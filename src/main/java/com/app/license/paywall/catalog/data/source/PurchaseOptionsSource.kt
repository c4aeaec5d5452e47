package com.app.license.paywall.catalog.data.source

import com.app.license.paywall.catalog.PurchaseOptions
import com.lanretro.nlt.License

/** Where purchase options are fetched from (the catalogue server). */
interface PurchaseOptionsSource {
    suspend fun fetchPurchaseOptions(license: License?, isQuickRetry: Boolean): PurchaseOptions?
}
