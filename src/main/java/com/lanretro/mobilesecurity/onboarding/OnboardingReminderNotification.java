/*
 * Builds the reminder notification shown while onboarding is incomplete. Tapping it opens the
 * shell activity, and it carries a title, body text, an expanded big-text view and, when the
 * package lookup succeeds, the app icon as its large icon.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.symlog.SymLogger;

final class OnboardingReminderNotification {
    private static final String TAG = "OnboardIncomplNotify";

    @NonNull
    public static Notification buildReminderNotification(@NonNull Context context) {
        Intent notificationIntent = new Intent(context, ShellActivity.class);
        // Lets the system reset the existing task when the notification brings it to the front.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 together with FLAG_UPDATE_CURRENT means every build reuses one
        // PendingIntent and updates it rather than adding another.
        PendingIntent reminderPendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        // The ticker and the title use the same string. On Android 8 and later a notification is
        // shown only if a channel with this ID exists.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context,
                        "com.lanretro.mobilesecuritysdk.notification.channel.priority.low")
                        .setSmallIcon(R.drawable.ic_notify_nms_small)
                        .setContentIntent(reminderPendingIntent)
                        .setTicker(context.getString(R.string.notification_onboarding_reminder_title))
                        .setContentTitle(context.getString(R.string.notification_onboarding_reminder_title))
                        .setContentText(context.getString(R.string.notification_onboarding_reminder_normal_text));
        try {
            // The large icon comes from the package's own ApplicationInfo. If the lookup fails,
            // the error is logged and the notification is built without a large icon.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Resources resources = context.getResources();
            Bitmap largeIcon = BitmapFactory.decodeResource(resources, info.icon);
            notificationBuilder.setLargeIcon(largeIcon);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error(TAG, "package name not found.");
        }

        // The big-text style repeats the body so the full text shows when the notification is
        // expanded, where the collapsed single line may be cut off.
        NotificationCompat.BigTextStyle bigTextStyle =
                new NotificationCompat.BigTextStyle()
                .bigText(context.getString(R.string.notification_onboarding_reminder_normal_text));
        notificationBuilder.setStyle(bigTextStyle);

        return notificationBuilder.build();
    }
}
