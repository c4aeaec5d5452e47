package shared.mobile.license.paywall.billing.domain.model

/**
 * A product to buy in the store: its store id, its billing type ("subs" or "inapp") and the price
 * and currency shown for it, which the purchase's analytics report.
 */
data class PurchaseProduct(
    val productId: String,
    val purchaseType: String,
    val price: String? = null,
    val currency: String = ""
)
