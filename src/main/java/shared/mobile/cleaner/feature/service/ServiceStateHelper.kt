package shared.mobile.cleaner.feature.service

import android.content.Context

/** Whether the cleaner's screen shows and its service runs, kept in the cleaner's preferences. */
object ServiceStateHelper {
    private const val PREFERENCES = "device_cleaner_service_state"

    @JvmStatic
    fun setUiVisible(context: Context, visible: Boolean) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("ui_visible", visible).apply()
    }

    @JvmStatic
    fun setServiceRunning(context: Context, running: Boolean) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("service_running", running).apply()
    }
}
