/*
 * Ignores every purchases-updated callback. queryPurchases registers it on clients that only read
 * existing purchases and launch no purchase flow.
 */
package com.pritario.licenseprovider.paywall.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

internal object NoopQueryPurchasesListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult,
                                    purchases: MutableList<Purchase>?) {
        // no-op
    }
}
