/*
 * Handles the "don't show again" action from the VPN network notifications. It reads a type extra,
 * stores the matching hide preference through VpnUtils, cancels that notification and logs an
 * analytics event. "Warning" and "Threat" share the warning-hidden preference, while "Safe" sets
 * the secure one.
 */
package com.pritario.feature.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import platform.sdk.security.wifi.AppServices
import common.helpers.FragmentStateHelper

class DontShowNotificationBroadCast : BroadcastReceiver(){


    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // With no type extra the broadcast is ignored; an unknown type matches no branch and
            // also does nothing.
            val warningType = intent.getStringExtra("key_dont_show_again_wifi_issue_type") ?: return
            when (warningType) {
                "Warning" -> {
                    VpnUtils().setWarningNotificationHidden(context, true)
                    // Cancels by tag and id, with the package name as the tag, so it only removes
                    // a notification posted with the same pair.
                    AppServices.notificationHelper(context!!).notificationManager.cancel(context.packageName,1501)
                    FragmentStateHelper.trackEvent(context, "#VPNStarted #UnsecuredNetwork", "privacy:auto vpn started notification:don't show again")
                }
                "Safe" -> {
                    VpnUtils().setSecureNotificationHidden(context, true)
                    AppServices.notificationHelper(context!!).notificationManager.cancel(context.packageName,1503)
                    FragmentStateHelper.trackEvent(context, "#SecureNetwork", "privacy:safe network notification:don't show again")
                }
                "Threat" -> {
                    // Sets the same preference as "Warning", so hiding either one hides both.
                    VpnUtils().setWarningNotificationHidden(context, true)
                    AppServices.notificationHelper(context!!).notificationManager.cancel(context.packageName,1502)
                    FragmentStateHelper.trackEvent(context, "#VPNStarted #CompromisedNetwork", "privacy:auto vpn started notification:don't show again")
                }
            }
        }
    }
}
