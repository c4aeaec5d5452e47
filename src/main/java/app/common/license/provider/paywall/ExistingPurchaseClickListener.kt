package app.common.license.provider.paywall

import android.view.View
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.Receipt
import com.pritario.licenseprovider.paywall.ui.PaywallFragment
import com.pritario.licenseprovider.paywall.ui.startCloudConnect

/**
 * Written from its caller: applies the store's unused [purchases] through the licence
 * library's cloud connect flow (onboarding with the receipts); the result comes back to the
 * paywall under 10008.
 */
class ExistingPurchaseClickListener(
    private val fragment: PaywallFragment,
    private val purchases: List<Receipt>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startCloudConnect(10008, CCActionParams.Onboard(receipts = purchases, loud = true))
    }
}
