package shared.vpn.sdk.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.reliancejio.mobilesecurity.R
import de.blinkt.openvpn.core.ConnectionStatus

/**
 * The VPN service's foreground notification: its channel, and the notice for the connection's
 * level. Written from OpenVpnWrapperService's calls.
 */
object VpnNotifications {
    private const val CHANNEL = "vpn_service"

    @JvmStatic
    fun prepare(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(CHANNEL) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL, context.getString(R.string.vpn_title), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
    }

    /** The notice for [level]; [title] when given, else the VPN's name. */
    @JvmStatic
    fun build(context: Context, title: String?, level: ConnectionStatus): Notification =
        NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_sync)
            .setContentTitle(title ?: context.getString(R.string.vpn_title))
            .setContentText(level.name)
            .setOngoing(level != ConnectionStatus.LEVEL_NOTCONNECTED)
            .build()
}
