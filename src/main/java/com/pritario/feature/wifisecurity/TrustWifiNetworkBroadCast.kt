/*
 * Handles the trust-network action from a wifi alert notification. It marks the current network as
 * trusted, cancels the alert and records an analytics event. The trust_network extra picks the
 * notification id to cancel: 5002 for "vpn_entitlement" and 5004 otherwise. The analytics label
 * carries the VPN-entitlement and suspicious tags taken from the intent.
 */
package com.pritario.feature.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices

/**
 * BroadcastReceiver for "trustWifiNetwork" button on wifi alert notification <br>
 * Cancels wifi alert notification being displayed and trusts the current network
 */
class TrustWifiNetworkBroadCast : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            // trust the network before cancelling the Notification
            NetworkTrustStore().trust(context, NetworkTrustStore().trustedNetworkName(context))
            // cancel the notification
            if ("vpn_entitlement" == intent.getStringExtra("trust_network")){
                // TurnVpnOnBroadCast also cancels 5002 for its unsecure case, and
                // LeaveNetworkBroadCast cancels 5004 for its unsecure case.
                AppServices.instance
                    .appNotificationManager(context)
                    .notificationManager.cancel(context.packageName, 5002)
            } else {
                AppServices.instance
                    .appNotificationManager(context)
                    .notificationManager.cancel(context.packageName, 5004)
            }
            // Missing boolean extras default to false, which gives "#NoVpnEntitlement
            // #NonSuspicious" at the end of the label.
            val isSuspicious = intent.getBooleanExtra("is_suspicious", false)
            val isVpnEntitled = intent.getBooleanExtra("is_vpn_entitled", false)
            var suspiciousHashTag = "#NonSuspicious"
            if (isSuspicious) {
                suspiciousHashTag = "#Suspicious"
            }
            var vpnEntitledHashTag = "#NoVpnEntitlement"
            if (isVpnEntitled) {
                vpnEntitledHashTag = "#VpnEntitled"
            }
            AppServices.instance.analytics().track(
                "wifi security:TrustWiFi",
                ActionFor.EVENT,
                "#WiFiSecurity #OOA #notification #trustWiFi " + vpnEntitledHashTag+" " +suspiciousHashTag
            )
        }
    }
}
