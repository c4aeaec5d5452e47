/*
 * Handles the turn-on-VPN action from a wifi alert notification. It cancels the alert, records an
 * analytics event and then asks WifiUtils to update the notification. A "THREAT" threat_type
 * cancels id 5003 and sends a compromised-network label. Any other or missing type cancels id 5002
 * and sends an unsecure-network label that always carries #VpnEntitled plus a suspicious tag.
 */
package com.pritario.feature.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import platform.sdk.security.wifi.AppServices

/**
 * BroadcastReceiver for "turnVPNOn" button on wifi alert notification <br>
 * Cancels the wifi alert notification being displayed and updates the notification
 */
class TurnVpnOnBroadCast : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            if ("THREAT" == intent.getStringExtra("threat_type")){
                AppServices.instance
                    .appNotificationManager(context)
                    .notificationManager.cancel(context.packageName, 5003)
                AppServices.instance.analytics().track(
                    "wifi security:compromised wifi notification:turn on vpn",
                    ActionFor.EVENT,
                    "#WiFiSecurity #OOA #Notification #MOT #CompromisedNetwork"
                )
            } else {
                AppServices.instance
                    .appNotificationManager(context)
                    .notificationManager.cancel(context.packageName, 5002)
                // Unlike the other receivers, this one does not read is_vpn_entitled, and the
                // entitlement tag is fixed in the label.
                val isSuspicious = intent.getBooleanExtra("is_suspicious", false)
                var suspiciousHashTag = "#NonSuspicious"
                if (isSuspicious) {
                    suspiciousHashTag = "#Suspicious"
                }
                AppServices.instance.analytics().track(
                    "wifi security:unsecure wifi notification:turn on vpn",
                    ActionFor.EVENT,
                    "#WiFiSecurity #OOA #Notification #MOT #UnsecureNework #VpnEntitled $suspiciousHashTag"
                )
            }
            val wifiUtils = WifiUtils()
            // This runs for both branches, once the old notification has been cancelled.
            wifiUtils.updateNotification("TurnVpnOnBroadCastNotification", context)
        }
    }

    companion object {
        private const val TAG = "TurnVpnOnBroadCast"
    }
}
