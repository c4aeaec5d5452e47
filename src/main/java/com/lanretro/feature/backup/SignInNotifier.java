/*
 * Posts a sign-in prompt notification whose body tap and action button both open SignInActivity.
 * It holds the application context, so keeping a notifier does not keep an Activity alive. The
 * post uses a fixed tag and id, so a repeated call replaces the shown notification instead of
 * adding another.
 */
package com.lanretro.feature.backup;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

public final class SignInNotifier
{
    private Context context;

    protected SignInNotifier(Context _context)
    {
        context = _context.getApplicationContext();
    }

    private CharSequence getText(int resId)
    {
        return context.getText(resId);
    }

    private PendingIntent createSignInIntent()
    {
        Intent intent = new Intent(context, SignInActivity.class);
        // Request code 0 and an equal intent make both calls in showNotification resolve to the
        // same PendingIntent; FLAG_UPDATE_CURRENT keeps it and updates its extras.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void showNotification()
    {
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle()
                .bigText(getText(StringRes2.sign_in_notification_text));
        CharSequence ticker = getText(StringRes2.sign_in_notification_title);
        CharSequence title = getText(StringRes2.sign_in_notification_title);
        CharSequence content = getText(StringRes2.sign_in_notification_text);
        int largeIconResId = DashboardCard.notification_large_icon;
        // On API 26 and above a channel with this id must already exist, or the system drops the
        // notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.lanretro.feature.backup");
        builder.setColor(ContextCompat.getColor(context, ColorRes2.notification_color))
                .setSmallIcon(DashboardCard.notification_small_icon)
                .setTicker(ticker).setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconResId));
        builder.setContentIntent(createSignInIntent());
        builder.setStyle(textStyle);
        builder.addAction(DashboardCard.sign_in_action_icon, context.getText(StringRes2.sign_in_action), createSignInIntent());
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify("BackupSignInRequired", 10001, builder.build());
    }
}
