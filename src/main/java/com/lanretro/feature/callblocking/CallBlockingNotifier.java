/*
 * Posts and cancels one notification for the call blocking removal flow. The notification manager,
 * the notification and its dialog intent all come from the CallBlockingFactory singleton. Both
 * methods use the same tag and id pair, so cancelRemovalNotification removes the notification that
 * showRemovalNotification posted.
 */
package com.lanretro.feature.callblocking;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Shows and dismisses the call blocking removal notification.
 */
public final class CallBlockingNotifier {
    private Context appContext;

    /**
     * Initializes a new CallBlockingNotifier
     */
    public CallBlockingNotifier(@NonNull Context context) {
        // Keeps the application context rather than the caller's, so the notifier does not hold on
        // to an activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Show the removal notification
     */
    public final void showRemovalNotification() {
        CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
        NotificationManager notificationManager = callBlockingFactory
                .getNotificationManager(appContext);

        CallBlockingFactory factoryInstance = CallBlockingFactory.getInstance();
        Notification removeNotification = factoryInstance.createCallBlockedNotification(
                appContext, callBlockingFactory.createRemovalDialogIntent(appContext));

        // The tag and id must match the pair in cancelRemovalNotification. Posting again with the
        // same pair replaces the earlier notification rather than adding a second one.
        notificationManager.notify("CBRemoval",
                2, removeNotification);
    }

    /**
     * Dismiss the removal notification
     */
    public final void cancelRemovalNotification() {
        CallBlockingFactory callBlockingFactory = CallBlockingFactory.getInstance();
        callBlockingFactory.getNotificationManager(appContext).cancel(
                "CBRemoval", 2);
    }
}
