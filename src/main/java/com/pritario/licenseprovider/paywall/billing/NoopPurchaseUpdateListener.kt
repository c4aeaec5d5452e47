/*
 * Ignores every purchases-updated callback. queryProductDetails registers it on clients that only
 * fetch product details and never launch a purchase.
 */
package com.pritario.licenseprovider.paywall.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

object NoopPurchaseUpdateListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult,
                                        purchases: MutableList<Purchase>?) {
            // no-op
        }
}
