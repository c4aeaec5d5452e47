/*
 * Creates and deletes the low-importance notification channel "com.lanretro.feature.safesearch"
 * that the search-bar notification posts on. Both methods need API 26. Each does nothing when the
 * notification service is unavailable or the channel is already in the wanted state.
 */
package com.lanretro.feature.safesearch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

final class ShortcutChannelHelper {
    /**
     * Creates the Shortcut channel.
     * @param context the application's context.
     */
    @RequiresApi(26)
    static void createChannel(@NonNull Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // A new channel is created only when none exists; its name and description come from
            // string resources.
            if (manager.getNotificationChannel("com.lanretro.feature.safesearch") == null) {
                NotificationChannel mChannel = new NotificationChannel("com.lanretro.feature.safesearch",
                                                                       context.getString(StringIds.notificationChannelName),
                                                                       NotificationManager.IMPORTANCE_LOW);

                mChannel.setDescription(context.getString(StringIds.notificationChannelDescription));
                manager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * Delete Shortcut channel.
     * @param context the application's context
     */
    @RequiresApi(26)
    static void deleteChannel(@NonNull Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != manager) {
            // Deletion is skipped when the channel is absent, so calling this repeatedly does
            // nothing after the first deletion.
            if (null != manager.getNotificationChannel("com.lanretro.feature.safesearch")) {
                manager.deleteNotificationChannel("com.lanretro.feature.safesearch");
            }
        }
    }

}
