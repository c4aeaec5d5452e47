/*
 * Builds the notification that sends the user to the system accessibility settings, with its own
 * large icon. It starts from the base builder in AdvisorNotification, so the shared accent color,
 * small icon and auto-cancel apply, then adds the settings intent, texts and expandable big text.
 */
package com.lanretro.feature.appadvisor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

final class AccessibilityNotification extends AdvisorNotification {

    AccessibilityNotification() {
        // Fixed id handed to the base class; together with the tag it decides equality with other
        // notifications.
        super(2002);
    }

    @Override
    @NonNull
    final Notification buildNotification(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK is needed because the activity is started through a PendingIntent outside any
        // activity; NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
        // stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across builds.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The long text is a format string filled with the short app name.
        String bigText = context.getResources().getString(
                StringRes.accessibility_service_turn_on_text,
                context.getResources().getString(StringRes.app_name_short));

        return createBuilder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getText(StringRes.accessibility_service_turn_on_notification_title))
                .setContentText(context.getText(StringRes.accessibility_service_turn_on_notification_summary))
                .setTicker(context.getText(StringRes.accessibility_service_turn_on_notification_ticker))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
                .build();
    }

    @Override
    final Bitmap createLargeIcon(@NonNull Context context) {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.ACCESSIBILITY_COMMON_LARGE_ICON);
    }

}
