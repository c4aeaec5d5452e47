/*
 * Handles the leave-network action from a wifi alert notification. It cancels the alert posted
 * under the package-name tag, records an analytics event and then refreshes the wifi state. The
 * threat_type extra decides both which notification id is cancelled and which label is sent. Only
 * "THREAT" selects the compromised path, so a missing extra falls to the unsecure path.
 */
package com.pritario.feature.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import platform.sdk.security.wifi.AppServices

/**
 * BroadcastReceiver for "leaveNetwork" button on wifi alert notification <br>
 * Cancels wifi alert notification being displayed and refreshes the wifi state
 */
class LeaveNetworkBroadCast : BroadcastReceiver() {

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            if ("THREAT" == intent.getStringExtra("threat_type")){
                // Cancelling needs the same tag and id the notification was posted with, and 5005
                // is the id used for the threat case.
                AppServices.instance
                    .appNotificationManager(context)
                    .notificationManager.cancel(context.packageName, 5005)
                AppServices.instance.analytics().track(
                    "wifi security:leaveNetwork",
                    ActionFor.EVENT,
                    "#WiFiSecurity #OOA #notification #compromised #leaveNetwork"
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
                // The unsecure case cancels id 5004, which TrustWifiNetworkBroadCast also cancels
                // outside its vpn_entitlement case.
                AppServices.instance
                    .appNotificationManager(context)
                    .notificationManager.cancel(context.packageName, 5004)
                AppServices.instance.analytics().track(
                    "wifi security:leaveNetwork",
                    ActionFor.EVENT,
                    "#WiFiSecurity #OOA #notification #unsecure #leaveNetwork " +
                            vpnEntitledHashTag +" " +suspiciousHashTag
                )
            }
            // This runs after either branch, so the wifi state is refreshed whatever the threat
            // type.
            WifiUtils().refreshWifiState(context)
        }
    }
}
