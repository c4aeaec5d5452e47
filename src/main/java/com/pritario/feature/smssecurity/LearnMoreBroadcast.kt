/*
 * Handles the learn-more action on the SMS security notification. It cancels id 1000002, closes
 * system dialogs, opens the feature's main screen through an in-app deep link on a fresh task, and
 * logs a learn-more event for a repeat or a new notification.
 */
package com.pritario.feature.smssecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.pritario.feature.smssecurity.analytics.SmsSecurityAnalytics

class LearnMoreBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            NotificationHelper(context).cancel(1000002)
            // Closes system dialogs such as the notification shade, so the opened screen is not
            // left behind them.
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            // The deep link carries a placeholder scheme that is swapped for the app's own one
            val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("scheme://sms_security/main/view".replace("scheme", SmsSecurityFeature.getApp(context).deepLinkScheme)))
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Limits the view intent to this app's own package, so no other app that handles the
            // same scheme can receive it.
            launchIntent.setPackage(context.packageName)
            context.startActivity(launchIntent)

            val bundle = intent.extras
            // A missing key reads as false and is logged as a new notification; no event is sent
            // only when extras is null.
            val boolExtra = bundle?.getBoolean("smsNotificationIsRepeat")
            if (boolExtra != null) {
                if (boolExtra) {
                    val builder = SmsSecurityAnalytics.newEvent()
                    builder.attributes["hashtags"] = "#OOA"
                    builder.send("sms security:repeat notification:learn more")
                } else {
                    val builder = SmsSecurityAnalytics.newEvent()
                    builder.attributes["hashtags"] = "#OOA"
                    builder.send("sms security:new notification:learn more")
                }
            }
        }
    }
}
