package com.app.feature.appsecurity;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

/**
 * Loads the apps of one app advisor card on app security's main screen. The card's query (by card
 * type) is the app advisor's own (program A's {@code AppCardLoader}).
 */
public class AppCardLoader extends CursorLoader {

    /** The advisor's loader, made here on the main thread (its content observer needs a looper). */
    private final com.lanretro.feature.appadvisor.AppCardLoader cardQuery;

    public AppCardLoader(@NonNull Context context, int cardType) {
        super(context);
        cardQuery = new com.lanretro.feature.appadvisor.AppCardLoader(context.getApplicationContext(), cardType);
    }

    @Override
    public Cursor loadInBackground() {
        return cardQuery.loadInBackground();
    }

    /** The card's apps (column packageOrPath), or null for an unknown card type or a failed query (on a looper's thread). */
    @Nullable
    public static Cursor query(@NonNull Context context, int cardType) {
        return new com.lanretro.feature.appadvisor.AppCardLoader(context.getApplicationContext(), cardType).loadInBackground();
    }
}
