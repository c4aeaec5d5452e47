/*
 * Completes queryProductDetails once the billing connection is set up. On OK it queries details
 * for the given product ids and sku type; on any other setup result, or on a disconnect, it
 * reports that code. Every path ends the connection and resumes the continuation at most once,
 * guarded by isActive.
 */
package com.pritario.licenseprovider.paywall.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.pritario.licenseprovider.paywall.billing.IAPController.SkuDetailsResponse
import com.lanretro.symlog.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SkuDetailsSetupListener(
        private val billingClient: BillingClient,
        private val continuation: CancellableContinuation<SkuDetailsResponse>,
        private val iapController: IAPController,
        private val productIds: List<String>,
        private val skuType: String
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.debug("InAppPurchase", "IAPController::queryProductDetails, Billing Client Setup finished for " +
                "query product details. Response code: ${billingResult.responseCode}")

        val responseCode = billingResult.responseCode

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val params = SkuDetailsParams.newBuilder()
                        .setSkusList(ArrayList(productIds))
                        .setType(skuType)
                // The connection ends inside this callback, after the details arrive, because the
                // query needs it open until then.
                billingClient.querySkuDetailsAsync(params.build()) { skuDetailResponseCode, skuDetails ->

                    // The sku details have been received, hence close the connection
                    billingClient.endConnection()

                    if (continuation.isActive) {
                        // A null or empty list becomes the response's default empty list with the
                        // query's code kept; a non-empty list passes through with that code.
                        if (skuDetails.isNullOrEmpty()) {
                            continuation.resume(SkuDetailsResponse(skuDetailResponseCode.responseCode))
                        } else {
                            continuation.resume(SkuDetailsResponse(skuDetailResponseCode.responseCode, skuDetails))
                        }
                    }
                }
            }
            else -> {
                // Encountered other type of error during Billing Client connect
                // cleanup and return
                billingClient.endConnection()
                // The setup code itself is returned with no details, so purchaseProduct maps it
                // the same way as a details-query code.
                if (continuation.isActive) {
                    continuation.resume(SkuDetailsResponse(responseCode))
                }
            }
        }
    }

    /**
     * A disconnect before any result resumes with SERVICE_DISCONNECTED. Once the continuation has
     * resumed, isActive is false and a later disconnect changes nothing.
     */
    override fun onBillingServiceDisconnected() {
        billingClient.endConnection()

        if (continuation.isActive) {
            continuation.resume(SkuDetailsResponse(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED))
        }
    }
}
