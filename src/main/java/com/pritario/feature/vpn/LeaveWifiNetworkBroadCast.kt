/*
 * Handles the leave network notification action. It clears two notifications, opens the system
 * Wi-Fi settings, and sends an analytics event whose hashtag and text depend on the hostile type
 * extra.
 */
package com.pritario.feature.vpn

import common.helpers.FragmentStateHelper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import platform.sdk.security.wifi.AppServices

class LeaveWifiNetworkBroadCast : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // context!! throws if the broadcast arrives without a context. Both cancels use the
        // package name as tag, so only notifications posted with that tag and id are removed.
        AppServices.notificationHelper(context!!).notificationManager.cancel(context.packageName,
            1504
        )
        AppServices.notificationHelper(context).notificationManager.cancel(context.packageName,
            1506)
        val hostileNetworkType = intent?.getStringExtra("key_hostile_network_wifi_issue_type")
        var type = hostileNetworkType
        var convertedHostile = "vpn connection failed on hostile network"
        // A missing extra means the non-hostile failure: "CompromisedNetwork" with "vpn connection
        // failed". An unrecognised string is kept as the hashtag unchanged, with the hostile text.
        if (hostileNetworkType == null) {
            type = "CompromisedNetwork"
            convertedHostile = "vpn connection failed"
        } else {
            when(hostileNetworkType) {
                "Threat" -> type = "CompromisedNetwork"
                "Warning" -> type = "UnsecureNetwork"
                "Safe" -> type = "SafeNetwork"
            }
        }
        val wifiSettings = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
        // Needed because the activity is started from a receiver context, not from an activity.
        wifiSettings.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(context, wifiSettings, null)
        // For example, extra "Warning" gives "#UnsecureNetwork" and "privacy:vpn connection failed
        // on hostile network notification:leave network".
        FragmentStateHelper.trackEvent(context, "#$type", "privacy:$convertedHostile notification:leave network")
    }
}
