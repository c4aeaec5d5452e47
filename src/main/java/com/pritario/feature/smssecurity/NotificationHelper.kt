package com.pritario.feature.smssecurity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Posts and cancels SMS security's notifications in its own channel.
 */
class NotificationHelper(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Posts the notification; one of the same id still showing makes it a repeat.
     */
    fun post(notification: SmsSecurityNotification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.feature_sms_security), NotificationManager.IMPORTANCE_HIGH))
        }
        notification.isRepeated = manager.activeNotifications.any { it.id == notification.id }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_company_notification_small_logo)
            .setAutoCancel(true)
        notification.build(context, builder)
        manager.notify(notification.id, builder.build())
    }

    fun cancel(id: Int) {
        manager.cancel(id)
    }

    companion object {
        const val CHANNEL_ID = "sms_security"
    }
}

/**
 * A notification of SMS security, with its id.
 */
abstract class SmsSecurityNotification(val id: Int) {
    /** Whether one of the same id was still showing when this one was posted. */
    var isRepeated: Boolean = false

    abstract fun build(context: Context, builder: NotificationCompat.Builder)
}

/**
 * Makes the notification helper; a feature can be given another.
 */
interface SmsSecurityNotificationCreator {
    fun create(context: Context): NotificationHelper
}

class DefaultSmsSecurityNotificationCreator : SmsSecurityNotificationCreator {
    override fun create(context: Context): NotificationHelper = NotificationHelper(context)
}
