package com.lanretro.feature.psl;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.lanretro.mobilesecuritysdk.R;

/**
 * Sets up what PSL needs on API 26 (O) and up: the notification channel that PslNotifier posts to
 * by default (NotificationData's "com.lanretro.feature.psl").
 */
@TargetApi(26)
@RequiresApi(26)
final class OreoSupport {
    private final Context context;

    OreoSupport(@NonNull final Context context) {
        this.context = context.getApplicationContext();
    }

    final void initialize() {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when missing; an existing one keeps its settings.
        if (notificationManager != null
                && notificationManager.getNotificationChannel("com.lanretro.feature.psl") == null) {
            NotificationChannel channel = new NotificationChannel("com.lanretro.feature.psl",
                    context.getString(R.string.psl_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
