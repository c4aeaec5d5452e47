/*
 * Mutable holder for the values PslNotifier reads to build a notification: text fields, an icon
 * resource, an optional tap intent, the notification id and the channel.
 */
package com.lanretro.feature.psl;

import android.app.PendingIntent;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;

final class NotificationData {
    private String title;
    private String text;
    private String ticker;
    /**
     * No setter for bigText exists in this class; while it is null, PslNotifier uses the plain
     * text for the expanded view.
     */
    private SpannableStringBuilder bigText;
    private int iconResId;
    private PendingIntent contentIntent;
    /**
     * Defaults to 0 and has no setter here. Together with PslNotifier's fixed tag it identifies
     * the notification, so showing and cancelling use the same slot.
     */
    private int notificationId = 0;
    /**
     * Passed to the notification builder as the channel id. It defaults to the package name
     * string, and setChannelId replaces it with a required non-null value.
     */
    private String channelId = "com.lanretro.feature.psl";

    final String getTitle() {
        return title;
    }

    final void setTitle(String title) {
        this.title = title;
    }

    final String getText() {
        return text;
    }

    final void setText(String text) {
        this.text = text;
    }

    final String getTicker() {
        return ticker;
    }

    final void setTicker(String ticker) {
        this.ticker = ticker;
    }

    final SpannableStringBuilder getBigText() {
        return bigText;
    }

    final int getIconResId() {
        return iconResId;
    }

    final void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    final PendingIntent getContentIntent() {
        return contentIntent;
    }

    final void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    final int getNotificationId() {
        return notificationId;
    }

    final void setChannelId(@NonNull final String channelId) {
        this.channelId = channelId;
    }

    @NonNull
    final String getChannelId() {
        return channelId;
    }
}
