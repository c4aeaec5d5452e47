/*
 * Handles the trust network notification action. It marks whichever network is current when the
 * broadcast arrives as trusted, cancels that notification, and logs a fixed analytics event.
 */
package com.pritario.feature.vpn

import common.helpers.FragmentStateHelper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices

class TrustWifiBroadCast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val trustStore = NetworkTrustStore()
        // context!! throws on a null context. The network id is looked up at receipt, so it is the
        // current network rather than the one the notification was posted for.
        trustStore.trustNetwork(context!!, trustStore.getCurrentNetworkId(context))
        AppServices.notificationHelper(context).notificationManager.cancel(context.packageName,
            1501)
        FragmentStateHelper.trackEvent(context, "#UnsecureNetwork", "privacy:auto vpn started notification:trust network")
    }
}
