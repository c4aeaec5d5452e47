package com.pritario.feature.smssecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.smssecurity.analytics.SmsSecurityAnalytics
import com.lanretro.symlog.Logger

/**
 * SmsIntroBroadcast
 *
 * A receiver that brings the app to the foreground when user taps on the SMS feature intro
 * notification.
 *
 */
internal class SmsIntroBroadcast : BroadcastReceiver() {
    /**
     * onReceive
     *
     * This is the method to call when we receive the intent.  We cancel the intro notification and
     * open the SMS security screen when the feature is enabled and its intro or setup was already
     * shown; otherwise we start the launch activity of our own package.
     *
     * @param context Context provided to the method when we handle the onReceive()
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        // Does nothing when either the context or the intent is null.
        if (intent != null && context != null) {
            // Dismiss this notification
            NotificationHelper(context).cancel(1000003)

            val smsFeature = SmsSecurityFeature.getFeature(context)
            // With no feature instance nothing is launched and no tap is tracked.
            smsFeature?.let {
                val entitlement = smsFeature.entitlement.value
                // The SMS screen is opened only when the entitlement is ENABLED and the intro or
                // setup has already been shown. In every other case the normal launch flow is
                // used.
                if (entitlement == FeatureStatus.Entitlement.ENABLED && smsFeature.hasShownSetupOrIntro) {
                    // we've shown the intro; open the SMS security screen
                    Logger.debug(TAG, "Intro notification launching app to SMS screen")
                    val intentLaunch = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "scheme://sms_security/main/view".replace(
                                "scheme",
                                SmsSecurityFeature.getApp(context).deepLinkScheme
                            )
                        )
                    )
                    // NEW_TASK is required when starting an activity from a receiver context, and
                    // CLEAR_TASK discards any existing back stack.
                    intentLaunch.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Restricting the intent to this package keeps other apps that handle the same
                    // scheme from receiving it.
                    intentLaunch.setPackage(context.packageName)
                    context.startActivity(intentLaunch)
                } else {
                    // Feature not enabled or intro not shown yet: launch the app with its default
                    // launch intent.
                    Logger.debug(TAG, "Intro notification launching app")
                    val packageLaunchIntent =
                        context.packageManager.getLaunchIntentForPackage(
                            context.packageName
                        )
                    context.startActivity(packageLaunchIntent)
                }
                // The tap is tracked on both branches.
                SmsSecurityAnalytics.newEvent()
                        .apply { attributes["hashtags"] = "#OOA" }
                        .send("sms security:$EVENT_TAP")
            }
        }
    }

    companion object {
        private const val TAG = "SmsIntroBroadcast"
        private const val EVENT_TAP = "intro notification:tap"
    }
}
