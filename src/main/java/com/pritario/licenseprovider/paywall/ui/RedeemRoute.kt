package com.pritario.licenseprovider.paywall.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanretro.nlt.internal.cloudconnect.OcrActivationKeyActivity
import com.pritario.analytics.Analytics

/**
 * Written from its caller: the redeem route of the paywall, the entry of a licence key
 * (the licence library's key scan), whose result comes back to this fragment under [requestCode].
 */
internal fun Fragment.startRedeemFragment(requestCode: Int, viewModel: PaywallViewModel, hashTags: String) {
    Analytics.instance.trackEvent("paywall:redeem", mapOf("hashtags" to hashTags))
    startActivityForResult(Intent(requireContext(), OcrActivationKeyActivity::class.java), requestCode)
}
