package shared.mobile.license.paywall.catalog.domain.validator

import shared.mobile.license.paywall.catalog.domain.repository.PurchaseOptionsRepository
import javax.inject.Inject

/**
 * Written from its callers: the paywall's check of the stored purchase options. A
 * package update invalidates them (PackageUpdateReciever); while they are stored, the paywall
 * shows them without a new catalogue sync ([Config.shouldSkipSync]).
 */
class ProductValidator @Inject constructor(val purchaseOptionsRepository: PurchaseOptionsRepository) {

    val config = Config()

    inner class Config {
        /** True while the purchase options of an earlier sync are stored. */
        fun shouldSkipSync(): Boolean = purchaseOptionsRepository.isDataAvailable()
    }
}
