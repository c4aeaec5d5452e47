package com.lanretro.feature.wifisecurity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Notification about a compromised network, posted instead of the alert while the user is away;
 * tapping it opens the Wi-Fi security screen.
 */
final class ThreatNotification {
    private final Context context;

    ThreatNotification(Context context) {
        this.context = context.getApplicationContext();
    }

    void show() {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, WifiSecurityMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        String title = context.getString(R.string.statusThreat);
        WifiServiceLocator.getNotificationManager(context).notify(5002,
                new NotificationCompat.Builder(context,
                        "com.lanretro.feature.wifisecurity.notification.channel.priority.high")
                        .setContentTitle(title)
                        .setContentText(context.getString(R.string.wifi_security_title))
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build());
    }
}
