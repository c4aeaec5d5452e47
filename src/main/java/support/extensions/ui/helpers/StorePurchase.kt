package support.extensions.ui.helpers

import androidx.fragment.app.Fragment
import com.lanretro.nlt.CCActionParams
import com.pritario.licenseprovider.paywall.ui.PaywallViewModel
import com.pritario.licenseprovider.paywall.ui.startCloudConnect
import com.pritario.analytics.Analytics

/**
 * Written from its caller: a renewal with no store product (the web store's purchase),
 * through the licence library's cloud connect flow (its "renew" action with no receipt); the
 * result comes back to this fragment under [requestCode].
 */
fun Fragment.startStorePurchase(
    requestCode: Int,
    viewModel: PaywallViewModel,
    hashTags: String,
    onStarted: () -> Unit = {}
) {
    Analytics.instance.trackEvent("paywall:store purchase", mapOf("hashtags" to hashTags))
    onStarted()
    startCloudConnect(requestCode, CCActionParams.Renew(emptyList(), "", ""))
}
