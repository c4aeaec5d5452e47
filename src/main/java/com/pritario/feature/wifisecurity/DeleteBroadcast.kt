/*
 * Records an analytics event when a wifi alert notification is dismissed, building the label from
 * the intent extras. A "THREAT" threat_type gets a fixed compromised-network label. Any other or
 * missing type is treated as an unsecure network, and the label gets VPN-entitlement and
 * suspicious tags appended.
 */
package com.pritario.feature.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import platform.sdk.security.wifi.AppServices

class DeleteBroadcast: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null){
            // The literal is on the left, so a missing extra (null) compares false and goes to the
            // unsecure branch.
            if ("THREAT" == intent.getStringExtra("threat_type")){
                AppServices.instance.analytics().track(
                        "wifi security:notificationDismissed",
                        ActionFor.EVENT,
                        "#WiFiSecurity #OOA #notification #compromised #dismissed"
                )
            } else {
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

                // For example, is_vpn_entitled true with is_suspicious absent gives a label ending
                // "#dismissed #VpnEntitled #NonSuspicious".
                AppServices.instance.analytics().track(
                        "wifi security:notificationDismissed",
                        ActionFor.EVENT,
                        "#WiFiSecurity #OOA #notification #unsecure #dismissed " +
                                vpnEntitledHashTag +" " +suspiciousHashTag )
            }
        }
    }
}
