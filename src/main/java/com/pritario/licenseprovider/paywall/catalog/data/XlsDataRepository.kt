/*
 * Serves purchase options from local storage and refreshes that storage from a network source on
 * request. Reads and availability checks go only to the local source. A sync fetches with the
 * given license and retry flag and saves the result locally before returning it. A null fetch
 * leaves the stored data untouched and returns null, and invalidate clears only the local copy.
 */
package com.pritario.licenseprovider.paywall.catalog.data

import com.lanretro.nlt.License

import javax.inject.Inject

import com.app.license.paywall.catalog.PurchaseOptions
import shared.mobile.license.paywall.catalog.data.local.LocalDataSource
import com.app.license.paywall.catalog.data.source.PurchaseOptionsSource
import shared.mobile.license.paywall.catalog.domain.repository.PurchaseOptionsRepository

class XlsDataRepository @Inject constructor(val localDataSource: LocalDataSource, val networkDataSource: PurchaseOptionsSource) :
    PurchaseOptionsRepository {

    override fun getPurchaseOptions(): PurchaseOptions? {
        return localDataSource.getPurchaseOptions()
    }

    override fun isDataAvailable(): Boolean {
        return localDataSource.isDataAvailable()
    }

    override suspend fun syncPurchaseOptions(license: License, isQuickRetry: Boolean): PurchaseOptions? {
        val purchaseOptions: PurchaseOptions? = networkDataSource.fetchPurchaseOptions(license, isQuickRetry)
        if (purchaseOptions != null) {
            localDataSource.savePurchaseOptions(purchaseOptions)
            return purchaseOptions
        }
        return null
    }

    override fun invalidate() {
        localDataSource.invalidate()
    }
}
