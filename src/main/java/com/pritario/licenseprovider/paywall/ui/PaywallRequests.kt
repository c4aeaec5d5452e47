package com.pritario.licenseprovider.paywall.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.pritario.analytics.Analytics

/**
 * Written from its callers: the paywall's requests to the licence library's cloud
 * connect flow. The flow gets [params] under "cc.parameters" (as the failure screen gives it);
 * its result, with the action under "com.pritario.nlt.extra.CC_ACTION_PARAM", comes back to this
 * fragment under [requestCode].
 */
internal fun Fragment.startCloudConnect(requestCode: Int, params: CCActionParams) {
    val intent = Intent(requireContext(), CloudConnectActivity::class.java)
        .putExtra("cc.parameters", params)
    startActivityForResult(intent, requestCode)
}

/**
 * Written from the redeem sheet: its options. A product key (10005) goes to the key
 * scan; a partner code (10006) and a purchase made elsewhere (10007) to the cloud connect flow,
 * shown to the user.
 */
internal fun Fragment.showPaywallRequest(requestCode: Int, viewModel: PaywallViewModel) {
    Analytics.instance.trackEvent("paywall:redeem request", mapOf("request_code" to requestCode.toString()))
    if (requestCode == 10005) {
        startRedeemFragment(requestCode, viewModel, "#Redeem #ProductKey")
    } else {
        startCloudConnect(requestCode, CCActionParams.Onboard(loud = true))
    }
}
