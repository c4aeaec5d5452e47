package com.pritario.feature.smssecurity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.feature.smssecurity.smsmanager.formattedAddress
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A risky message arrived: tapping opens SMS security's screen (BlockedBroadcast), "View
 * message" opens the message (ViewMessageBroadcast), "Learn more" opens the screen too
 * (LearnMoreBroadcast).
 */
class BlockedSmsMessageNotification(private val smsMessage: SmsMessage) : SmsSecurityNotification(1000002) {

    override fun build(context: Context, builder: NotificationCompat.Builder) {
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val tap = Intent(context, BlockedBroadcast::class.java).putExtra("smsNotificationIsRepeat", isRepeated)
        val view = Intent(context, ViewMessageBroadcast::class.java)
            .putExtra("smsMessageBundleKey", Json.encodeToString(smsMessage))
        val learnMore = Intent(context, LearnMoreBroadcast::class.java).putExtra("smsNotificationIsRepeat", isRepeated)
        builder.setContentTitle(context.getString(R.string.sms_security_notification_blocked_title))
            .setContentText(context.getString(R.string.sms_security_notification_blocked_text, smsMessage.formattedAddress()))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(PendingIntent.getBroadcast(context, 1, tap, flags))
            .addAction(0, context.getString(R.string.risky_message_found_dialog_view_message),
                PendingIntent.getBroadcast(context, 2, view, flags))
            .addAction(0, context.getString(R.string.risky_message_found_dialog_learn_more),
                PendingIntent.getBroadcast(context, 3, learnMore, flags))
    }
}

/**
 * SMS security is new to an upgraded install: tapping opens it (SmsIntroBroadcast).
 */
class SmsIntroNotification : SmsSecurityNotification(1000003) {

    override fun build(context: Context, builder: NotificationCompat.Builder) {
        builder.setContentTitle(context.getString(R.string.sms_security_notification_intro_title))
            .setContentText(context.getString(R.string.sms_security_notification_intro_text))
            .setContentIntent(PendingIntent.getBroadcast(context, 4, Intent(context, SmsIntroBroadcast::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
}
