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

    private final int cardType;

    public AppCardLoader(@NonNull Context context, int cardType) {
        super(context);
        this.cardType = cardType;
    }

    @Override
    public Cursor loadInBackground() {
        return query(getContext(), cardType);
    }

    /** The card's apps (column packageOrPath), or null for an unknown card type or a failed query. */
    @Nullable
    public static Cursor query(@NonNull Context context, int cardType) {
        return new com.lanretro.feature.appadvisor.AppCardLoader(context.getApplicationContext(), cardType).loadInBackground();
    }
}
