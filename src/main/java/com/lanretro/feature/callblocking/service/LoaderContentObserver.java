/*
 * Tells a cursor Loader that its content changed whenever a change is reported. This includes
 * changes the observer triggers itself, because deliverSelfNotifications returns true. A null
 * loader just skips the notification.
 */
package com.lanretro.feature.callblocking.service;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.content.Loader;

public final class LoaderContentObserver extends ContentObserver {

    private Loader<Cursor> loader;

    public LoaderContentObserver(Handler handler, Loader<Cursor> loader) {
        super(handler);
        this.loader = loader;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (loader != null) {
            loader.onContentChanged();
        }
        super.onChange(selfChange);
    }
}
