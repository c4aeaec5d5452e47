package com.app.license.paywall.catalog.domain.interactor

import com.app.license.paywall.catalog.PurchaseOptions
import com.lanretro.nlt.License
import com.pritario.licenseprovider.paywall.catalog.domain.interactor.GetProductsInvokeLambda
import com.pritario.licenseprovider.paywall.catalog.domain.interactor.GetProductsSyncLambda
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import shared.mobile.license.paywall.catalog.domain.repository.PurchaseOptionsRepository
import javax.inject.Inject

/**
 * The products the paywall offers: those of the stored purchase options, or of freshly synced
 * ones.
 */
class GetProducts @Inject constructor(val purchaseOptionsSource: PurchaseOptionsRepository) {

    /** The products of the given options; null without options. */
    fun invoke(purchaseOptions: PurchaseOptions?, license: License?): List<Product>? = purchaseOptions?.products

    /** The products of the stored options. */
    operator fun invoke(license: License): List<Product> = GetProductsInvokeLambda(this, license).invoke()

    /** Syncs the options from the catalogue and returns their products. */
    suspend fun sync(license: License, isQuickRetry: Boolean): List<Product> =
        GetProductsSyncLambda(this, license, isQuickRetry).invoke()
}
