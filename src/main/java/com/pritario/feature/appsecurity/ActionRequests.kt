package com.pritario.feature.appsecurity

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.reliancejio.mobilesecurity.R

/**
 * The actions app security asks the user for, each a notification on app security's channel
 * under its own id; [ThreatActionDispatcher] shows and cancels them.
 */
object ActionRequests {

    abstract class Action(val tag: String, val id: Int) {
        /** The action's notification, or null for an action that only cancels. */
        open fun build(context: Context): Notification? = null
    }

    /** Asks for all-files access, which the real-time scan needs from Android 11; its tap opens the setting. */
    class AllFilesNotificationAction : Action("", 2008) {
        override fun build(context: Context): Notification {
            val settings = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", context.packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return NotificationCompat.Builder(context, "com.lanretro.feature.antimalware")
                    .setSmallIcon(R.drawable.NOTIFICATION_SMALL_ICON)
                    .setContentTitle(context.getString(R.string.all_files_access_notification_title))
                    .setContentText(context.getString(R.string.all_files_access_notification_text))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, settings,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    .build()
        }
    }

    /** The ransomware blocking notification, which a reboot clears. */
    class BootCompletedAction : Action("", 2009)
}
