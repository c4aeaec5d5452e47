package app.feature.cleaner.support

import android.app.NotificationManager
import android.content.Context
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import com.reliancejio.mobilesecurity.R
import core.app.features.devicecleaner.AppUsageChecker
import lib.core.cleaner.ScanItem
import platform.security.cleaner.core.CleanerNotifier

/** The clean's notification: the items handled so far and the bytes they freed; gone when it ends. */
class CleanNotificationHelper(private val context: Context) {

    companion object {
        const val NOTIFICATION_ID = 2203
    }

    private var count = 0
    private var freed = 0L

    val cleanedCount: Int get() = count
    val cleanedBytes: Long get() = freed

    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun update(item: ScanItem, freedSoFar: Long) {
        count++
        freed += item.size
        CleanerNotifier(context).createChannel()
        manager.notify(NOTIFICATION_ID, NotificationCompat.Builder(context, AppUsageChecker.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_clean)
            .setContentTitle(context.getString(R.string.clean))
            .setContentText(Formatter.formatShortFileSize(context, freed))
            .setNumber(count)
            .setOngoing(true)
            .build())
    }

    fun finish() {
        count = 0
        freed = 0
        manager.cancel(NOTIFICATION_ID)
    }
}
