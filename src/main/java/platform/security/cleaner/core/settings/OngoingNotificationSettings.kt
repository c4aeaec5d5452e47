package platform.security.cleaner.core.settings

import android.content.Context
import android.preference.PreferenceManager

/** The device cleaner's notification setting (the settings screen's switch); on by default. */
object OngoingNotificationSettings {
    const val KEY = "key_ongoing_notification"

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true)
}
