package shared.mobile.license.paywall.billing.domain.repository

import android.app.Activity
import com.pritario.licenseprovider.paywall.billing.IAPController
import shared.mobile.license.paywall.billing.domain.model.PurchaseProduct
import javax.inject.Inject

/**
 * The store's purchases, through the Play billing client ([IAPController]).
 */
class BillingRepository @Inject constructor(private val iapController: IAPController) {

    /** Returns an owned purchase of the product, or buys it in the store. */
    suspend fun purchaseProduct(activity: Activity, purchaseProduct: PurchaseProduct): IAPController.IAPResponse =
        iapController.startPurchaseFlow(activity, purchaseProduct.productId, purchaseProduct.purchaseType)

    suspend fun queryPurchases(): IAPController.PurchasesResult = iapController.queryPurchases()
}
