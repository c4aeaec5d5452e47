/*
 * Base for this feature's notifications. Each one carries a fixed int id and an optional,
 * changeable tag, and each subclass builds the real Notification in buildNotification. A subclass
 * can start from createBuilder so that its notification shares the channel, accent colour, small
 * and large icons and auto-cancel. equals and hashCode compare concrete class, id and tag, so two
 * instances that describe the same notification match in collections.
 */
package com.lanretro.feature.appadvisor;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lanretro.mobilesecuritysdk.SdkColors;
import com.lanretro.mobilesecuritysdk.SdkDrawables;

abstract class AdvisorNotification {
    private final int id;
    private String tag;

    public AdvisorNotification(int id) {
        this.id = id;
    }

    final int getId() {
        return id;
    }

    final void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    @Nullable
    final String getTag() {
        return tag;
    }

    abstract Notification buildNotification(@NonNull Context context);

    @NonNull
    final NotificationCompat.Builder createBuilder(@NonNull Context context) {
        // The builder gets a fixed channel id string. setAutoCancel(true) removes the notification
        // when the user taps it.
        return new NotificationCompat.Builder(context, "com.lanretro.feature.appadvisor")
                .setColor(ContextCompat.getColor(context, SdkColors.NOTIFICATION_ACCENT))
                .setSmallIcon(SdkDrawables.NOTIFICATION_SMALL_ICON)
                .setLargeIcon(createLargeIcon(context))
                .setAutoCancel(true);
    }

    /**
     * Not final, so a subclass may supply its own large icon. This default decodes a shared
     * drawable resource again on every call.
     */
    Bitmap createLargeIcon(@NonNull Context context) {
        return BitmapFactory.decodeResource(context.getResources(), SdkDrawables.DEFAULT_LARGE_ICON);
    }

    /**
     * Two notifications are equal when they have the same concrete class, id and tag, where null
     * tags match each other. hashCode is overridden to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // getClass is used instead of instanceof, so instances of two different subclasses are
        // never equal, even with the same id and tag.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdvisorNotification that = (AdvisorNotification) o;

        return id == that.id && TextUtils.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        // Seeding with the class hash keeps hashCode consistent with the class check in equals. A
        // null tag adds 0, matching TextUtils.equals, which treats two null tags as equal.
        int result = getClass().hashCode();
        result = 31 * result + id;
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }
}
