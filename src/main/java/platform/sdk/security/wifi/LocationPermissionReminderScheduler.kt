package platform.sdk.security.wifi

import android.content.Context
import androidx.work.WorkManager

/**
 * Schedules and cancels the location permission reminder (LocationPermissionReminderWorker),
 * which the Wi-Fi scan needs to name the network. Written from its callers.
 */
class LocationPermissionReminderScheduler(private val context: Context) {

    fun cancel() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        AppServices.notificationController(context).notificationManager.cancel(WORK_NAME, 0)
    }

    companion object {
        const val WORK_NAME = "LocationPermissionReminder"
    }
}
