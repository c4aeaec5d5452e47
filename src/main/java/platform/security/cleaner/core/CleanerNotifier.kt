package platform.security.cleaner.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.reliancejio.mobilesecurity.R
import core.app.features.devicecleaner.AppUsageChecker

/**
 * The device cleaner's notification channel and the notification its service shows while the
 * job's scan runs.
 */
class CleanerNotifier(private val context: Context) {

    fun scanNotification(): Notification {
        createChannel()
        return NotificationCompat.Builder(context, AppUsageChecker.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_clean)
            .setContentTitle(context.getString(R.string.home_scanning))
            .setOngoing(true)
            .build()
    }

    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(AppUsageChecker.CHANNEL_ID) == null) {
                manager.createNotificationChannel(NotificationChannel(AppUsageChecker.CHANNEL_ID,
                    context.getString(R.string.clean), NotificationManager.IMPORTANCE_LOW))
            }
        }
    }
}
