package com.pritario.feature.safesearch

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.reliancejio.mobilesecurity.R

/**
 * The ongoing safe search bar notification: tapping it opens the safe search screen.
 */
class SearchbarNotifier {

    fun restoreNotification(context: Context) {
        val intent = SearchIntentFactory().createSearchIntent(context, "Searchbar")
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_safesearch)
            .setContentTitle(context.getString(R.string.title_safe_search))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingIntent)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "com.lanretro.feature.safesearch"
        /** The settings screen removes the search bar by this tag and id. */
        const val NOTIFICATION_TAG = "SearchBarNotification"
        const val NOTIFICATION_ID = 1010
    }
}
