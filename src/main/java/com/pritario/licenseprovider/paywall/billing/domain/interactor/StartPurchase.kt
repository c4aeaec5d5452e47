/*
 * Runs the purchase flow for one product through the billing repository, reports the outcome to
 * analytics and returns the receipts carried by the result. Error code 0 logs a success event and
 * also sends a per-product purchase event to AppsFlyer, with a price parsed from the product's
 * price string. Any other code logs only a failure event. Receipts are collected whatever the
 * error code.
 */
package com.pritario.licenseprovider.paywall.billing.domain.interactor

import android.app.Activity

import com.pritario.licenseprovider.paywall.billing.IAPController

import java.util.regex.Pattern

import javax.inject.Inject

import com.lanretro.nlt.Receipt
import com.pritario.analytics.Analytics
import shared.mobile.analytics.appsflyer.AppsFlyerAnalytics
import shared.mobile.license.paywall.billing.domain.model.PurchaseProduct
import shared.mobile.license.paywall.billing.domain.repository.BillingRepository

class StartPurchase @Inject constructor(val billingRepository: BillingRepository, val adobeAnalytics: Analytics, val appsFlyerAnalytics: AppsFlyerAnalytics) {

    suspend operator fun invoke(activity: Activity, purchaseProduct: PurchaseProduct, telemetryHashTags: String): List<Receipt> {

        val result = billingRepository.purchaseProduct(activity, purchaseProduct)
        // a response code of 0 means the purchase went through
        if (result.error == 0) {
            val analytic = Analytics.AnalyticsBuilder()
            analytic.attributes["hashtags"] = telemetryHashTags
            analytic.attributes["product_id"] = purchaseProduct.productId
            analytic.attributes["gp_response"] = result.error.toString()
            analytic.logEvent("gp purchase:success")
            var price_in_double = ""
            purchaseProduct.price?.takeIf { it.isNotEmpty() }?.also {
                // Commas are stripped, then the first run of digits with an optional dot is taken,
                // so "$1,299.99" gives "1299.99". The pattern needs at least two digits, so "$5"
                // does not match. In that case, or when the price is null or empty, the price
                // stays an empty string.
                val m = Pattern.compile("(\\d+\\.?\\d+)").matcher(it.replace(",",""))
                if (m.find()) {
                    price_in_double = m.group()
                }
            }
            val appsFlyerAnalyticsMap = mutableMapOf("n360_purchase_price" to price_in_double, "n360_purchase_currency" to purchaseProduct.currency)
            appsFlyerAnalytics.trackEvent("purchased_"+purchaseProduct.productId,appsFlyerAnalyticsMap)
        } else {
            val analytic = Analytics.AnalyticsBuilder()
            analytic.attributes["hashtags"] = telemetryHashTags
            analytic.attributes["product_id"] = purchaseProduct.productId
            analytic.attributes["gp_response"] = result.error.toString()
            analytic.logEvent("gp purchase:failed")
        }

        val receipts = mutableListOf<Receipt>()
        // A null data object or a null receipt list leaves the returned list empty.
        result.data?.purchaseReceipts?.let {
            for (receipt: IAPController.PurchaseReceipt in it) {
                receipts.add(Receipt(receipt.data, receipt.signature))
            }
        }
        return receipts
    }
}
