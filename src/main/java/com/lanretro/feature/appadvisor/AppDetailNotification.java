/*
 * Builds a high-priority notification about one app whose tap opens AppDetailActivity for that
 * app. Callers fill title, summary, name and id through chained setters before buildNotification;
 * the package name is taken from the base class tag. createPendingIntent is overridable so a
 * subclass can send the tap elsewhere.
 */
package com.lanretro.feature.appadvisor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

class AppDetailNotification extends AdvisorNotification {
    private String appName;
    private String summary;
    private String title;
    private int appId;

    /**
     * Fields start as -1 and empty strings so a notification built without every setter still has
     * non-null text.
     */
    AppDetailNotification() {
        super(2003);
        appId = -1;
        appName = "";
        summary = "";
        title = "";
    }

    final AppDetailNotification setAppName(@NonNull String appName) {
        this.appName = appName;
        return this;
    }

    final AppDetailNotification setSummary(@NonNull String summary) {
        this.summary = summary;
        return this;
    }

    final AppDetailNotification setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    final AppDetailNotification setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    @Override
    @NonNull
    final Notification buildNotification(@NonNull Context context) {
        // The setSmallIcon and setColor calls below run after createBuilder, so they replace the
        // base icon and accent.
        return createBuilder(context)
                .setContentIntent(createPendingIntent(context))
                .setSmallIcon(DrawableRes.NOTIFICATION_ICON)
                .setColor(ContextCompat.getColor(context, AppAdvisorColors.NOTIFICATION_ACCENT))
                .setTicker(summary)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(summary)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(summary))
                .build();
    }

    @Override
    @NonNull
    Bitmap createLargeIcon(@NonNull Context context) {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.APP_DETAILS_NOTIFICATION_ICON);
    }

    @NonNull
    PendingIntent createPendingIntent(@NonNull Context context) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // addParentStack puts AppDetailActivity's declared parents beneath it, so Back from the
        // opened screen goes to a parent instead of leaving the app.
        taskStackBuilder.addParentStack(AppDetailActivity.class);
        Intent appDetailIntent = new Intent(context, AppDetailActivity.class);
        Bundle bundle = new Bundle();
        // The int id is widened to long; the package name comes from the tag, which stays null if
        // never set.
        bundle.putLong("app_id", appId);
        bundle.putBoolean("app_on_google", false);
        bundle.putString("app_name", appName);
        bundle.putString("app_package_name", getTag());
        bundle.putBoolean("app_detail_view_from_notification", true);
        appDetailIntent.putExtras(bundle);
        appDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(appDetailIntent);
        // A clock-based request code makes each notification's PendingIntent usually distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier one's extras; the cast keeps only the
        // low 32 bits.
        return taskStackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
