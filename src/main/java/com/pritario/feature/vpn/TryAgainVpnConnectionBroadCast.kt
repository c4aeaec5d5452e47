package com.pritario.feature.vpn

import common.helpers.FragmentStateHelper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import platform.sdk.security.wifi.AppServices
import app.core.features.vpn.VpnManager

/**
 * Handles the try again VPN notification action. It cancels the notification that matches the
 * threat type, starts the VPN through a new VpnManager, and logs the matching hashtag.
 */
class TryAgainVpnConnectionBroadCast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Returns before doing anything, so nothing is cancelled, started or tracked when either
        // value is null.
        if ((intent == null) || (context == null)) {
            return
        }
        // The literal comes first, so a missing extra compares false and takes the else branch,
        // cancelling id 1505.
        if ("Threat" == intent.getStringExtra("threat_type")) {
            AppServices.notificationHelper(context).notificationManager.cancel(context.packageName,
                1504)
        } else {
            AppServices.notificationHelper(context).notificationManager.cancel(context.packageName,
                1505)
        }
        VpnManager().startVpn()
        // The extra is read again with the same rule: "Threat" gives "#compromisedNetwork", and
        // anything else, including null, gives "#unsecureNetwork".
        FragmentStateHelper.trackEvent(context,
           if ("Threat" == intent.getStringExtra("threat_type")) "#compromisedNetwork" else "#unsecureNetwork",
           "privacy:vpn failure notification:try again")
    }
}
