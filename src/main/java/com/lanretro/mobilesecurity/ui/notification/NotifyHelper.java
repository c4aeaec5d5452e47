/*
 * Posts and cancels system notifications described by NotificationSpec objects, and keeps one
 * on/off flag for ongoing notifications. A spec supplies the tag, the id and the built
 * notification. The same tag and id pair is used both to post and to cancel a notification. The
 * flag is kept in private "notification" preferences and defaults to false. Setting it also sends
 * the new value to in-process receivers through LocalBroadcastManager.
 */
package com.lanretro.mobilesecurity.ui.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

public final class NotifyHelper {
    private Context context;
    private NotificationManager notificationManager;

    public enum NotifyId {
        SECURITY,
        LICENSE,
        LOGIN,
        DEVICE_REMOVED,
        FORCE_UPGRADE,
        APK_UPDATE,
        FREE_FEATURES,
        APPLOCK_AVAILABLE,
        MESSAGE_CENTER
    }

    public NotifyHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A null spec does nothing. Posting again with the same tag and id replaces the earlier
     * notification, because NotificationManager keys notifications by that pair.
     */
    public void showNotification(NotificationSpec notification) {
        if (notification != null) {
            notificationManager.notify(notification.getTag(), notification.getId(),
                    notification.build(context));
        }
    }

    /**
     * Uses the same tag and id that showNotification posts with, so it removes the notification
     * shown for an equal spec.
     */
    public void dismissNotification(NotificationSpec notification) {
        if (notification != null) {
            cancelNotification(notification.getTag(), notification.getId());
        }
    }

    public void cancelNotification(String tag, int id) {
        // An id of -1 is skipped and no cancel call is made.
        if (id != -1) {
            notificationManager.cancel(tag, id);
        }
    }

    public void cancelAllNotifications() {
        notificationManager.cancelAll();
    }

    public boolean isOngoingNotificationEnabled() {
        SharedPreferences usersetting = context.getSharedPreferences("notification",
                Context.MODE_PRIVATE);
        // If the key was never written it reads as false, so the setting is off until
        // setOngoingNotificationEnabled stores a value.
        return usersetting.getBoolean("notification_settings", false);
    }

    public void setOngoingNotificationEnabled(boolean enabled) {
        SharedPreferences usersetting = context.getSharedPreferences("notification",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = usersetting.edit();
        editor.putBoolean("notification_settings", enabled);
        // apply updates the in-memory preferences at once and writes to disk later, so receivers
        // of the broadcast below already read the new value.
        editor.apply();

        Intent intent = new Intent("intent_on_going_notification");
        intent.putExtra("extra_on_going_notification_status", enabled);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
