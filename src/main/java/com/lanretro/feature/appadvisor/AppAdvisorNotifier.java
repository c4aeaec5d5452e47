/*
 * Posts and cancels App Advisor notifications through NotificationManager, and manages their
 * channel on API 26 and above. Notifications passed to showNotification are remembered in a list
 * shared by all instances. cancelAllNotifications removes the entries with id 2003 from that list
 * before cancelling that id.
 */
package com.lanretro.feature.appadvisor;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AppAdvisorNotifier {
    private final Context context;

    /**
     * The list is static, so every notifier instance shares and updates the same list.
     */
    private static final List<AdvisorNotification> pendingNotifications = new ArrayList();

    private final NotificationManager notificationManager;

    AppAdvisorNotifier(@NonNull Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    void showNotification(@NonNull AdvisorNotification advNotif) {
        // contains uses equals, so an equal notification is stored only once, yet it is posted
        // again below on every call.
        if (!pendingNotifications.contains(advNotif)) {
            pendingNotifications.add(advNotif);
        }

        this.postNotification(advNotif);
    }

    // The passed id is ignored; id 2003 is always cancelled.
    void cancelNotification(String notifTag, int notifId) {
        this.cancelTagged(notifTag, 2003);
    }

    void postNotification(@NonNull AdvisorNotification advNotif) {
        // A notification with the same tag and id replaces the one already shown.
        this.notificationManager.notify(advNotif.getTag(), advNotif.getId(), advNotif.buildNotification(this.context));
    }

    void cancelTagged(@Nullable String tag, int id) {
        this.notificationManager.cancel(tag, id);
    }

    void cancelAllNotifications(int type) {
        // Iterator.remove lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator notificationIterator = pendingNotifications.iterator();

        while(notificationIterator.hasNext()) {
            AdvisorNotification notification = (AdvisorNotification)notificationIterator.next();
            if (notification.getId() == 2003) {
                notificationIterator.remove();
            }
        }

        // cancel(int) cancels the untagged notification with id 2003.
        this.notificationManager.cancel(2003);
    }

    @TargetApi(26)
    @RequiresApi(26)
    void createChannel() {
        NotificationManager notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("com.lanretro.feature.appadvisor");
            // The channel is created only when it is absent, so repeated calls leave an existing
            // channel and its user settings as they are.
            if (notificationChannel == null) {
                // IMPORTANCE_LOW shows the notifications without sound.
                notificationChannel = new NotificationChannel("com.lanretro.feature.appadvisor", this.context.getString(StringRes2.channelName), NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription(this.context.getString(StringRes2.channelDescription));
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @TargetApi(26)
    @RequiresApi(26)
    void deleteChannel() {
        NotificationManager notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && notificationManager.getNotificationChannel("com.lanretro.feature.appadvisor") != null) {
            notificationManager.deleteNotificationChannel("com.lanretro.feature.appadvisor");
        }
    }
}
