package core.app.features.devicecleaner

import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import com.reliancejio.mobilesecurity.R

/**
 * The device cleaner's use of usage access (other apps' sizes) and its junk notification.
 */
class AppUsageChecker(private val context: Context) {

    companion object {
        const val NOTIFICATION_ID = 2201
        const val CHANNEL_ID = "device_cleaner"
        const val KEY_USAGE_ACCESS = "app_usage_permission"
    }

    /** Whether the user gave the app usage access; the answer is kept for the cleaner's scans. */
    fun grantAppUsagePermission(): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= 29) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        val granted = mode == AppOpsManager.MODE_ALLOWED
        context.getSharedPreferences("DeviceCleanerNotificationIntentServiceSharedPreference", Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_USAGE_ACCESS, granted).apply()
        return granted
    }

    private var watcher: AppOpsManager.OnOpChangedListener? = null

    /** Checks usage access again (the home screen does on each resume). */
    fun check(): Boolean = grantAppUsagePermission()

    /** Keeps the kept answer current while the home screen shows: watches the usage-access app-op. */
    fun startTracking() {
        if (watcher != null) return
        val listener = AppOpsManager.OnOpChangedListener { _, packageName ->
            if (packageName == context.packageName) grantAppUsagePermission()
        }
        (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, context.packageName, listener)
        watcher = listener
    }

    fun stop() {
        val listener = watcher ?: return
        (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(listener)
        watcher = null
    }

    /** Tells the user how much junk can be freed; a tap opens the app. */
    fun showNotification(freeable: Long) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_clean)
            .setContentTitle(context.getString(R.string.home_junk_found))
            .setContentText(Formatter.formatShortFileSize(context, freeable))
            .setAutoCancel(true)
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, builder.build())
    }

    fun cancelNotification() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
    }
}
