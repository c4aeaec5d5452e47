package app.common.license.provider.paywall

import androidx.lifecycle.Observer
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.Receipt
import com.lanretro.symlog.Logger
import com.pritario.analytics.Analytics
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.pritario.licenseprovider.paywall.ui.PaywallFragment
import com.pritario.licenseprovider.paywall.ui.startCloudConnect

/**
 * Written from its caller: the store's answer to a purchase of [product]. The store's
 * receipts go to the licence library's cloud connect flow (onboarding with the receipts), whose
 * result comes back to the paywall under [requestCode]; no receipt (the purchase did not go
 * through) starts nothing.
 */
class PurchaseObserver(
    private val fragment: PaywallFragment,
    private val product: Product,
    private val requestCode: Int,
    private val telemetryHashTags: String,
    private val onStarted: () -> Unit
) : Observer<List<Receipt>> {
    override fun onChanged(value: List<Receipt>) {
        Logger.d("Paywall", "purchase of ${product.productId}: ${value.size} receipts")
        if (value.isEmpty()) return
        Analytics.instance.trackEvent("paywall:purchased", mapOf("hashtags" to telemetryHashTags, "item_id" to product.productId))
        onStarted()
        fragment.startCloudConnect(requestCode, CCActionParams.Onboard(receipts = value, loud = true))
    }
}
