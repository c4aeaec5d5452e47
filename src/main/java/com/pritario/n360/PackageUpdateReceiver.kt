/*
 * Posts a welcome notification when the app's own package is replaced, and records in shared
 * preferences that it did so. The receiver checks the action and then reads the flag in
 * pref.APP_GENERAL. If the flag is not set, it builds a PendingIntent that launches MainActivity
 * and draws the large logo into a bitmap. It then posts the notification and only after that
 * writes the flag, so a failure before the post leaves the next update free to try again.
 */
package com.pritario.n360

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger

class PackageUpdateReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "PackageUpdateReceiver"
        private const val ACTION_MY_PACKAGE_REPLACED = "android.intent.action.MY_PACKAGE_REPLACED"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Logger.d(TAG, "Package is updated - action ${intent?.action}")
        // equals on a nullable String returns false when the intent or its action is null, so a
        // missing or different action does nothing.
        if (intent?.action.equals(ACTION_MY_PACKAGE_REPLACED)) {
            val pref = context.getSharedPreferences("pref.APP_GENERAL", Context.MODE_PRIVATE)
            // the welcome notification is sent only once
            if (!pref.getBoolean("key.WELCOME_NOTIFICATION_SENT", false)) {
                val launchIntent = Intent(context, MainActivity::class.java)
                // NEW_TASK is needed to start an activity from a receiver's context, and
                // CLEAR_TASK empties any existing task, so tapping the notification opens
                // MainActivity as the root.
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Request code 0, immutable (Android 12 and later refuse one without mutability); a
                // later call with the same intent shape reuses this PendingIntent.
                val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)

                // draw the large logo into a bitmap for the notification
                val drawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_company_notification_large_logo) as Drawable
                // The bitmap takes the drawable's intrinsic size, and setBounds then spreads the
                // drawable over the whole canvas, so the logo fills the bitmap exactly.
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                val notification = NotificationCompat.Builder(context,
                        "com.pritario.notification.notification.channel.priority.high")
                        .setContentIntent(pendingIntent)
                        .setColor(ContextCompat.getColor(context, R.color.fbf_yellow4))
                        .setSmallIcon(R.drawable.ic_company_notification_small_logo)
                        .setLargeIcon(bitmap)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentTitle(context.getText(R.string.welcome_notification_title))
                        .setContentText(context.getText(R.string.welcome_notification_desc))
                        .setStyle(NotificationCompat.BigTextStyle()
                                .bigText(context.getText(R.string.welcome_notification_desc)))
                        .build()
                // Because the id 1000 is fixed, posting again with it replaces the notification on
                // screen rather than adding a second one.
                NotificationManagerCompat.from(context).notify(1000, notification)
                // apply writes the flag asynchronously; a later receive in the same process
                // already reads true from the in-memory preferences.
                pref.edit().putBoolean("key.WELCOME_NOTIFICATION_SENT", true).apply()
                Logger.d(TAG, "Welcome notification is sent")
            }
        }
    }
}
