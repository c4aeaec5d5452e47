/*
 * Variant of the app detail notification with its own large icon, whose tap opens the local apps
 * list instead of one app's details when openAppsList is set.
 */
package com.lanretro.feature.appadvisor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

final class LocalAppsNotification extends AppDetailNotification {
    /**
     * Defaults to false, in which case the tap falls back to the app detail screen from the parent
     * class.
     */
    private boolean openAppsList;

    final LocalAppsNotification setOpenAppsList(boolean openAppsList) {
        this.openAppsList = openAppsList;
        return this;
    }

    @Override
    @NonNull
    protected final PendingIntent createPendingIntent(@NonNull Context context) {
        if (openAppsList) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addParentStack(LocalAppsActivity.class);
            Intent localAppsIntent = new Intent(context, LocalAppsActivity.class);
            localAppsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            taskStackBuilder.addNextIntent(localAppsIntent);
            // A fixed request code of 0 makes repeated list notifications share one PendingIntent,
            // which FLAG_UPDATE_CURRENT refreshes.
            return taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return super.createPendingIntent(context);
        }
    }

    @Override
    @NonNull
    final Bitmap createLargeIcon(@NonNull Context context) {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.LOCAL_APP_NOTIFICATION_ICON);
    }
}
