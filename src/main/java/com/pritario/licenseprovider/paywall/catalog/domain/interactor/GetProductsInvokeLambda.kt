/*
 * Turns the purchase options that the source already holds, plus a license fixed at construction,
 * into a product list without suspending.
 */
package com.pritario.licenseprovider.paywall.catalog.domain.interactor

import com.app.license.paywall.catalog.domain.interactor.GetProducts
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.lanretro.nlt.License

public class GetProductsInvokeLambda(
    private val getProducts: GetProducts,
    private val license: License
) {
   fun invoke(): List<Product> {
       // A null result from getProducts becomes an empty list.
       return getProducts.invoke(getProducts.purchaseOptionsSource.getPurchaseOptions(), license) ?: emptyList()
   }
}
