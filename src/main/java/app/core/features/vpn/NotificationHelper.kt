package app.core.features.vpn

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.reliancejio.mobilesecurity.R
import platform.sdk.security.wifi.AppServices
import platform.sdk.security.wifi.VpnStateObserver

/**
 * The app's notifications (AppServices.notificationHelper): posts the VPN feature's notifications
 * on its channel, and hands a Wi-Fi scan's VPN observer the VPN's state.
 */
class NotificationHelper(val context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showNotification(notification: VpnNotification) {
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_sync)
            .setContentTitle(context.getString(notification.title))
            .setContentText(notification.content)
            .setAutoCancel(true)
        notification.actions.forEachIndexed { index, action ->
            val intent = Intent(context, action.receiver)
            if (action.extraKey != null) {
                intent.putExtra(action.extraKey, action.extraValue)
            }
            val pending = PendingIntent.getBroadcast(
                context, notification.id * 10 + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(0, context.getString(action.title), pending)
        }
        notificationManager.notify(notification.packageName, notification.id, builder.build())
    }

    /** A VPN that starts connecting clears the Wi-Fi feature's notifications. */
    fun register(observer: VpnStateObserver) {
        AppServices.vpnReceiver(context)?.vpnState?.value?.let { observer.onChanged(context, it) }
    }

    companion object {
        const val CHANNEL = "com.pritario.feature.vpn"

        /** Set once a connection notice was posted; the VPN-off notice is offered only after that. */
        @JvmStatic
        var isVpnNeedToTrigger = false

        /** Cleared when the user turns the VPN off from its screen. */
        @JvmStatic
        var vpnStartRequested = false
    }
}
