/*
 * Builds the notification that asks the user to accept the terms. OnboardingNotificationService
 * posts it while the EULA is not accepted. Tapping it opens ShellActivity. It goes on the
 * low-priority channel id, uses the title as both ticker and title, and shows the normal text
 * expanded in a big-text style. When the app icon can be loaded, it is used as the large icon.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.symlog.SymLogger;

final class EulaNotificationFactory {
    @NonNull
    public static Notification createNotification(@NonNull Context context) {
        // Tapping the notification opens the shell activity
        Intent notificationIntent = new Intent(context, ShellActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // With request code 0 and FLAG_UPDATE_CURRENT, an existing pending intent for an equal
        // intent is reused and its extras replaced, so no second one is created.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                "com.lanretro.mobilesecuritysdk.notification.channel.priority.low")
                .setSmallIcon(R.drawable.ic_notify_nms_small)
                .setContentIntent(contentIntent)
                .setTicker(context.getString(R.string.notification_eula_accept_terms_title))
                .setContentTitle(context.getString(R.string.notification_eula_accept_terms_title))
                .setContentText(context.getString(R.string.notification_eula_accept_terms_normal_text));

        try {
            // Loads the application's icon resource as a bitmap. If the package lookup fails, only
            // the large icon is missing and the notification is still built.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    context.getPackageManager().getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA).icon);
            builder.setLargeIcon(bitmap);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error("AgreeEulaNotify", "package name not found.");
        }
        // The big-text style repeats the normal text so that it can expand past one line.
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(context.getString(R.string.notification_eula_accept_terms_normal_text)));
        return builder.build();
    }
}
