/*
 * This is the suspending counterpart. It asks the source to sync purchase options for the fixed
 * license and retry policy, then turns those options into products.
 */
package com.pritario.licenseprovider.paywall.catalog.domain.interactor

import com.app.license.paywall.catalog.PurchaseOptions
import com.app.license.paywall.catalog.domain.interactor.GetProducts
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.lanretro.nlt.License

public class GetProductsSyncLambda(
    private val getProducts: GetProducts,
    private val license: License,
    private val isQuickRetry: Boolean
    ) {
   suspend fun invoke(): List<Product> {
       // The synced options may be null, and they are passed to getProducts unchanged.
       val purchaseOptions: PurchaseOptions? = getProducts.purchaseOptionsSource.syncPurchaseOptions(license, isQuickRetry)
       // A null product list becomes an empty one, so this method never returns null.
       return getProducts.invoke(purchaseOptions, license) ?: emptyList()
   }
}
