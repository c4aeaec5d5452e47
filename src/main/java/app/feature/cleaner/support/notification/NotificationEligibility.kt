package app.feature.cleaner.support.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import platform.security.cleaner.core.settings.OngoingNotificationSettings

/** The junk notification may be shown: its setting is on and the app's notifications are allowed. */
object NotificationEligibility {
    @JvmStatic
    fun isEligible(context: Context): Boolean =
        OngoingNotificationSettings.isEnabled(context) && NotificationManagerCompat.from(context).areNotificationsEnabled()
}
