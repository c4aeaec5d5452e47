/*
 * Removes four fixed legacy notification channels. The constructor fetches the NotificationManager
 * from the application context. deleteLegacyChannels deletes each channel ID only when the manager
 * exists and reports that channel, so a second call does nothing, and so does a call on a device
 * that never had these channels.
 */
package com.lanretro.mobilesecurity.ui.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

/**
 * Delete old notification channels.
 *
 * For Android O+
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public final class NotificationChannelCleaner
{
    private Context appContext;
    private NotificationManager notificationManager;

    public NotificationChannelCleaner(@NonNull Context context)
    {
        this.appContext = context.getApplicationContext();
        notificationManager =
                (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void deleteLegacyChannels()
    {
        deleteChannel("com.lanretro.mobilesecurity");
        deleteChannel("com.lanretro.mobilesecuritysdk.low");
        deleteChannel("com.lanretro.mobilesecuritysdk.high");
        deleteChannel("com.lanretro.mobilesecuritysdk.critical");
    }

    private void deleteChannel(@NonNull String channelId)
    {
        // A missing manager and a missing channel both end the call quietly, without calling
        // delete.
        if (notificationManager == null || notificationManager.getNotificationChannel(channelId) == null)
        {
            return;
        }

        notificationManager.deleteNotificationChannel(channelId);
    }

}
