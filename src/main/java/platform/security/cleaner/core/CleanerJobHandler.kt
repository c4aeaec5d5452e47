package platform.security.cleaner.core

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import com.lanretro.devicecleaner.DeviceCleaner
import com.lanretro.symlog.Logger
import common.platform.permission.PermissionChecker
import core.app.features.devicecleaner.AppUsageChecker
import lib.core.cleaner.ScanItem
import platform.security.cleaner.core.settings.OngoingNotificationSettings
import platform.security.cleaner.core.util.TimeProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The work of the device cleaner's scheduled job: a scan (when storage may be read) and the junk
 * notification when more than the threshold can be freed, at most once a day and only with the
 * notification setting on.
 */
class CleanerJobHandler(
    private val context: Context,
    private val cleaner: DeviceCleaner,
    private val notifier: CleanerNotifier,
    private val preferences: SharedPreferences,
    private val callback: Callback,
    private val appUsageChecker: AppUsageChecker,
    private val scheduler: CleanerScheduler,
    private val timeProvider: TimeProvider
) {

    interface Callback {
        fun finishJob()
    }

    companion object {
        private const val TAG = "CleanerJobHandler"
        /** 100 MiB, the deprecated notification service's threshold. */
        const val DEFAULT_THRESHOLD = 104857600L
        const val KEY_THRESHOLD = "notificationThresholdKey"
        const val KEY_LAST_SHOWN = "notificationDateKey"
        const val DAY_MS = 86400000L
    }

    val tasks: MutableList<AsyncTask<*, *, *>> = CopyOnWriteArrayList()
    val config = Config()
    val scanner = Scanner()

    inner class Config {
        private var threshold = DEFAULT_THRESHOLD

        fun refresh() {
            threshold = preferences.getLong(KEY_THRESHOLD, DEFAULT_THRESHOLD)
        }

        fun loadThreshold(): Long = threshold
    }

    inner class Scanner : DeviceCleaner.CleanerListener {
        var threshold = DEFAULT_THRESHOLD

        fun start(handler: CleanerJobHandler) {
            if (!hasStorageAccess()) {
                Logger.debug(TAG, "no storage access, no scan")
                handler.callback.finishJob()
                return
            }
            cleaner.notification = notifier.scanNotification()
            cleaner.registerListener(this)
            cleaner.startScan()
        }

        fun stop() {
            cleaner.unregisterListener()
        }

        override fun onScanFinished(timeMs: Long) {
            onScanResult(timeMs, threshold)
        }

        override fun onCleanFinished(deleteSuccessList: Collection<ScanItem>, deleteFailureList: Collection<ScanItem>, timeMs: Long) {}
        override fun onScanStarted() {}
        override fun onScanStopped(found: Int, progress: Int, timeMs: Long) {}
        override fun onComponentScanned(found: Long) {}
        override fun onCleanStarted() {}
        override fun onServiceBound() {}
        override fun onServiceUnbound() {}
        override fun onItemFound(item: ScanItem, count: Long) {}
        override fun onIdle() {}
    }

    /** Storage access, as the cleaner's screens ask for it (all files access from Android 11). */
    fun hasStorageAccess(): Boolean = if (Build.VERSION.SDK_INT >= 30) {
        PermissionChecker().hasStorageAccess()
    } else {
        context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /** @param freeable the bytes the scan found */
    fun onScanResult(freeable: Long, threshold: Long) {
        val now = timeProvider.now()
        val lastShown = preferences.getLong(KEY_LAST_SHOWN, -1)
        val shownToday = lastShown >= 0 && now - lastShown < DAY_MS
        if (OngoingNotificationSettings.isEnabled(context) && freeable > threshold && !shownToday) {
            appUsageChecker.showNotification(freeable)
            preferences.edit().putLong(KEY_LAST_SHOWN, now).apply()
        }
        Logger.debug(TAG, "scan found $freeable bytes, next scan scheduled: ${scheduler.isScheduled()}")
        scanner.stop()
        callback.finishJob()
    }
}
