/*
 * Drives the block-history list through a LoaderManager. startLoader registers these callbacks
 * under id 0, and onCreateLoader asks the factory for a cursor loader. onLoadFinished passes the
 * cursor to the fragment, switches between the empty view and the content view, and observes the
 * event-log URI so that later changes can reach the loader. saveRecord and clearAll write through
 * a blocked-number store from the same factory.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.feature.callblocking.data.source.local.CallBlockingContentProvider;

final class HistoryLoaderCallbacks
        implements LoaderManager.LoaderCallbacks {
    private final BlockHistoryFragment fragment;

    private final Context context;

    HistoryLoaderCallbacks(@NonNull BlockHistoryFragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached, because otherwise getContext returns null.
        this.context = fragment.getContext();
    }

    public final void startLoader() {
        // If a loader with id 0 already exists, initLoader reuses it and redelivers its last data
        // instead of creating a new one.
        fragment.getLoaderManager().initLoader(0 /* id: no need */, null /* args: no need */, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return CallBlockingFactory.getInstance().createCallLogStore(context);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        fragment.showCursor(cursor);
        // The count is read after showCursor, so it reflects the new cursor; zero rows shows the
        // empty view.
        if (fragment.getItemCount() == 0) {
            fragment.setEmptyVisible(true);
            fragment.setContentVisible(false);
        } else {
            fragment.setContentVisible(true);
            fragment.setEmptyVisible(false);
        }


        // With a null cursor, no observer is registered.
        if (cursor != null) {
            // The Handler binds to the calling thread, the main thread for onLoadFinished, so
            // observer callbacks arrive there.
            ContentObserver callLogLoader = CallBlockingFactory.getInstance()
                    .createCallLogLoader(new Handler(), loader);
            cursor.registerContentObserver(callLogLoader);
            // The notification URI ties the cursor to the event-log URI, so change notifications
            // on that URI reach the registered observer.
            cursor.setNotificationUri(context.getContentResolver(),
                    CallBlockingContentProvider.getEventLogsUri(context));
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Clears the fragment's cursor reference before the loader discards its data.
        fragment.showCursor(null);
    }

    public final void saveRecord(@NonNull BlockRecord record) {
        CallBlockingFactory cbf = CallBlockingFactory.getInstance();
        cbf.createBlockedNumberStore(context).insertRecord(record);
    }

    final void clearAll() {
        CallBlockingFactory cbf = CallBlockingFactory.getInstance();
        cbf.createBlockedNumberStore(context).deleteAll();
    }
}
