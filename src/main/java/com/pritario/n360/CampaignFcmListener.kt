/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens the app.
 * onMessageReceived drops messages whose sender id differs from the default FirebaseApp's sender
 * id, and messages that carry no notification payload. Otherwise it copies the data payload into
 * the app's launch intent and wraps that intent in a back-stack PendingIntent. It then posts the
 * notification under one fixed id. onServiceCreated does nothing.
 */
package com.pritario.n360

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.core.fcm.FcmListener
import com.lanretro.symlog.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.reliancejio.mobilesecurity.R

class CampaignFcmListener : FcmListener {

    companion object {
        /**
         * Every notification is posted under this one id, so a newer message replaces the one
         * already shown rather than adding another.
         */
        private const val NOTIFICATION_ID = 15000
        private const val TAG = "CampaignFcmListener"
    }

    override fun onServiceCreated(service: FirebaseMessagingService) {
    }

    override fun onMessageReceived(service: FirebaseMessagingService, remoteMessage: RemoteMessage) {
        with(FirebaseApp.getInstance().options) {
            if (gcmSenderId != remoteMessage.senderId) {
                Logger.log(TAG, "Receive remote message from different fcm sender")
                return
            }
        }

        // Data-only messages have no notification part, so they end here and nothing is posted.
        val notification = remoteMessage.notification ?: return

        with(service.applicationContext) {
            val newIntent = packageManager.getLaunchIntentForPackage(packageName)!!
            // Each data entry becomes a string extra on the launch intent, so the opened activity
            // can read the message's payload.
            remoteMessage.data?.forEach { newIntent.putExtra(it.key, it.value) }
            // The two flags keep this PendingIntent immutable and replace the extras of an
            // existing one with request code 0, so the newest message's data wins.
            val backStackIntent =
                TaskStackBuilder.create(this).addNextIntent(newIntent).getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            // A message that names no channel falls back to this fixed channel id.
            val channelId = notification.channelId ?: "com.pritario.notification.notification.channel.priority.high"

            val title = notification.title
            val message = notification.body

            val builder = NotificationCompat.Builder(applicationContext, channelId)
            builder.setContentIntent(backStackIntent)
            builder.setSmallIcon(R.drawable.ic_company_notification_small_logo)
            builder.setColor(ContextCompat.getColor(this, R.color.norton_yellow))
            builder.setContentTitle(title)
            builder.setContentText(message)
            builder.setAutoCancel(true)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            builder.setStyle(bigTextStyle)

            val systemService = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
            val manager = systemService as NotificationManager
            manager.notify(NOTIFICATION_ID, builder.build())
        }
    }
}
