package com.lanretro.feature.appadvisor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Notification 2002 (tag ""), posted when the store is older than the advisor supports and the
 * detail screen cannot be opened over it; a tap opens that screen. The accessibility listener
 * clears it when the advisor stops.
 */
final class UnsupportedGooglePlayNotification extends AdvisorNotification {

    UnsupportedGooglePlayNotification() {
        super(2002);
    }

    @Override
    @NonNull
    final Notification buildNotification(@NonNull Context context) {
        Intent intent = new Intent(context, GooglePlayDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INVALID_VERSION", 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2002, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return createBuilder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getText(R.string.app_advisor_google_play_name))
                .setContentText(context.getText(R.string.app_advisor_unsupported_google_play))
                .build();
    }
}
