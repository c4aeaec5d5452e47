/*
 * Posts and removes the persistent search-bar notification. showSearchBar builds an ongoing
 * notification that stays after it is tapped, and a tap opens the standalone search activity
 * tagged "Searchbar". On API 24 and later it adds an action with inline text input that broadcasts
 * the typed query to NotificationResponse. Older versions show a custom layout instead.
 * hideSearchBar cancels the notification by the same tag and id, so the two methods must use the
 * same pair.
 */
package com.lanretro.feature.safesearch;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

final class NotificationHelper {
    static void showSearchBar(@NonNull Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This channel id is the one ShortcutChannelHelper creates and deletes. On API 26 and
        // later a notification posted to a channel that does not exist is not shown, so the
        // channel must exist first.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.lanretro.feature.safesearch")
                .setOngoing(true)
                .setAutoCancel(false);
        // Launch to standalone search activity when user taps on notification.
        Intent notificationIntent = new PromoInstaller().buildLaunchIntent(context, "Searchbar");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent if one exists
        // and replaces its extras with those just built, so the "Searchbar" source tag stays
        // current.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context,
                                                                            0,
                                                                            notificationIntent,
                                                                            PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingNotificationIntent)
                           .setSmallIcon(DrawableIds.notificationSmallIcon)
                           .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), DrawableIds.notificationLargeIcon))
                           .setColor(ContextCompat.getColor(context, ColorIds.notificationColor))
                           .setShowWhen(false)
                           .setSubText(context.getString(StringIds.safeSearchName))
                           .setContentTitle(context.getString(StringIds.searchBarTitle));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // "SEARCH_STRING" is the key under which the typed text is placed in the remote-input
            // results that reach the broadcast receiver.
            RemoteInput remoteInput = new RemoteInput.Builder("SEARCH_STRING").setLabel(context.getString(StringIds.searchInputLabel))
                                                                              .build();
            Intent searchIntent = new Intent(context, NotificationResponse.class);
            // FLAG_CANCEL_CURRENT discards any earlier pending intent for this broadcast and
            // creates a fresh one, so an action from an earlier posting is not reused.
            PendingIntent searchPendingIntent = PendingIntent.getBroadcast(context,
                                                                           0,
                                                                           searchIntent,
                                                                           PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Action searchAction = new NotificationCompat.Action.Builder(DrawableIds.notificationLargeIcon,
                                                                                            context.getString(StringIds.searchActionTitle),
                                                                                            searchPendingIntent)
                    .addRemoteInput(remoteInput)
                    .build();

            notificationBuilder.addAction(searchAction);
        } else {
            // Below API 24 there is no inline text input, so the notification body becomes a
            // custom layout instead of carrying a search action.
            notificationBuilder.setContent(new RemoteViews(context.getPackageName(), LayoutIds.searchBarNotification));
        }
        // Tag and id together identify the notification, so posting again with the same pair
        // replaces the shown one rather than adding a second.
        notificationManager.notify("SafeSearchBarNotification", 1010, notificationBuilder.build());
    }

    /**
     * Cancels by the same tag and id that showSearchBar posts with; if nothing is showing, the
     * cancel has no visible effect.
     */
    static void hideSearchBar(@NonNull Context context) {
        ((NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel("SafeSearchBarNotification", 1010);
    }
}
