/*
 * Turns the billing repository's purchase query into Receipt objects built from each purchase's
 * original JSON and signature. A failed query and a successful query with no purchases both yield
 * an empty list, so callers cannot tell the two apart from the return value.
 */
package com.pritario.licenseprovider.paywall.billing.domain.interactor

import com.pritario.licenseprovider.paywall.billing.IAPController

import com.lanretro.nlt.Receipt
import com.lanretro.symlog.Logger
import shared.mobile.license.paywall.billing.domain.repository.BillingRepository

// invoking a 'get purchases' call on the billing repository
class GetPurchases(private val billingRepository: BillingRepository) {
    suspend operator fun invoke(): List<Receipt> {
        when (val result = billingRepository.queryPurchases()) {
            is IAPController.PurchasesResult.Success -> {
                if (result.purchaseInfoList.isEmpty())
                    return emptyList()
                Logger.debug("InAppPurchase", "get purchases query passed.")
                return result.purchaseInfoList.map { Receipt(it.purchase.originalJson, it.purchase.signature) }
            }
            is IAPController.PurchasesResult.Failure -> {
                Logger.warn("InAppPurchase", "get purchases failed with reason ${result.errorCode}")
                return emptyList()
            }
        }
        // Reached only when the result matches neither branch above.
        return emptyList()
    }
}
