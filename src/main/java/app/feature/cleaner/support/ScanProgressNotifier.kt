package app.feature.cleaner.support

import android.app.NotificationManager
import android.content.Context
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import com.reliancejio.mobilesecurity.R
import core.app.features.devicecleaner.AppUsageChecker
import platform.security.cleaner.core.CleanerNotifier

/** The scan's progress notification: items found so far and their size. */
class ScanProgressNotifier(private val context: Context) {

    companion object {
        const val NOTIFICATION_ID = 2202
    }

    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun update(found: Int, progress: Int, size: Long) {
        CleanerNotifier(context).createChannel()
        manager.notify(NOTIFICATION_ID, NotificationCompat.Builder(context, AppUsageChecker.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_clean)
            .setContentTitle(context.getString(R.string.home_scanning))
            .setContentText(Formatter.formatShortFileSize(context, size))
            .setProgress(100, progress.coerceIn(0, 100), false)
            .setNumber(found)
            .setOngoing(true)
            .build())
    }

    fun cancel() {
        manager.cancel(NOTIFICATION_ID)
    }
}
