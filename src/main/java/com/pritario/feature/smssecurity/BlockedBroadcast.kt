/*
 * Handles a tap on the SMS security notification. It asks NotificationHelper to cancel id 1000002,
 * opens the feature's main screen through an in-app deep link on a fresh task, and then logs a tap
 * event that says whether the notification was a repeat or a new one.
 */
package com.pritario.feature.smssecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.pritario.feature.smssecurity.analytics.SmsSecurityAnalytics

class BlockedBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            NotificationHelper(context).cancel(1000002)
            // The deep link carries a placeholder scheme that is swapped for the app's own one
            val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("scheme://sms_security/main/view".replace("scheme", SmsSecurityFeature.getApp(context).deepLinkScheme)))
            // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK
            // empties that task before the screen opens.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            launchIntent.setPackage(context.packageName)
            context.startActivity(launchIntent)

            val bundle = intent.extras
            // Bundle.getBoolean returns false for a missing key, so extras without the flag are
            // logged as a new notification tap; the event is skipped only when extras is null.
            val boolExtra = bundle?.getBoolean("smsNotificationIsRepeat")
            if (boolExtra != null) {
                if (boolExtra) {
                    val builder = SmsSecurityAnalytics.newEvent()
                    builder.attributes["hashtags"] = "#OOA"
                    builder.send("sms security:repeat notification:tap")
                } else {
                    val builder = SmsSecurityAnalytics.newEvent()
                    builder.attributes["hashtags"] = "#OOA"
                    builder.send("sms security:new notification:tap")
                }
            }
        }
    }
}
