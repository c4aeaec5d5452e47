/*
 * Shows and cancels a single notification described by a NotificationData. It posts under a fixed
 * tag with the data's id, so cancelNotification removes the notification that showNotification
 * posted. showNotification builds an auto-cancelling notification on the data's channel. It falls
 * back to the app's launch intent when no content intent is given, and to the plain text when no
 * big text is given.
 */
package com.lanretro.feature.psl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.NotificationCompat;

import com.lanretro.mobilesecuritysdk.SdkDrawables;

final class PslNotifier {
    private final Context context;
    private final NotificationData data;

    PslNotifier(Context context, final NotificationData data) {
        // Keeps only the application context, so an Activity passed in is not retained by the
        // notifier.
        this.context = context.getApplicationContext();
        this.data = data;
    }

    final void showNotification() {
        NotificationManager notificationManager = getNotificationManager();
        int notificationId = data.getNotificationId();
        // setAutoCancel(true) removes the notification when the user taps it. The small icon is a
        // fixed SDK drawable, while the large icon is decoded from the data's resource id.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, data.getChannelId())
                        .setTicker(data.getTicker())
                        .setContentTitle(data.getTitle())
                        .setContentText(data.getText())
                        .setLargeIcon(BitmapFactory
                                .decodeResource(context.getResources(), data.getIconResId()))
                        .setSmallIcon(SdkDrawables.notificationSmallIcon)
                        .setAutoCancel(true);
        if (data.getContentIntent() != null) {
            builder.setContentIntent(data.getContentIntent());
        } else {
            // Falls back to the app's launcher activity. With request code 0 and
            // FLAG_UPDATE_CURRENT, each call reuses and updates the same PendingIntent instead of
            // creating a new one.
            Intent appIntent =
                    context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }

        // BigTextStyle is applied in both branches, so the expanded view shows either the rich big
        // text or the same plain text as the collapsed view.
        if (data.getBigText() != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(data.getBigText()));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(data.getText()));
        }
        Notification notification = builder.build();
        // Tag plus id identify the notification, so showing again with the same id replaces the
        // one already on screen instead of adding a second.
        notificationManager.notify("PSLNotification", notificationId, notification);
    }

    final void cancelNotification() {
        NotificationManager notificationManager = getNotificationManager();
        notificationManager.cancel("PSLNotification", data.getNotificationId());
    }

    @VisibleForTesting
    private NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
