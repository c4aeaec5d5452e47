/*
 * Handler that, on each message, finds the endpoint cursor row whose endpoint_guid equals the guid
 * saved in BackupPreferences and tells the fragment to select that position. It holds the adapter
 * and fragment only through weak references. A queued message therefore does nothing once either
 * one has been collected.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

final class EndpointSelectHandler extends Handler {
    private final WeakReference<EndpointCursorAdapter> adapterRef;
    private final WeakReference<BackupMainFragment> fragmentRef;

    EndpointSelectHandler(EndpointCursorAdapter adapter, BackupMainFragment fragment) {
        this.adapterRef = new WeakReference<>(adapter);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        final EndpointCursorAdapter endpointAdapter = this.adapterRef.get();
        BackupMainFragment fragment = this.fragmentRef.get();
        if(endpointAdapter != null && fragment != null) {
            Cursor endpointCursor = endpointAdapter.getCursor();
            // With no cursor installed there is nothing to select.
            if(endpointCursor == null) {
                return;
            }

            Context context = fragment.getContext();
            BackupPreferences prefs = new BackupPreferences(context);
            String currentGuid = prefs.getEndpointGuid();
            int guidIndex = endpointCursor.getColumnIndex("endpoint_guid");
            if(endpointCursor.moveToFirst()) {
                // Positions count rows from 0 in cursor order, matching adapter positions.
                // Example: if the saved guid is in the third row, setFilter(2) is called.
                int position = 0;

                do {
                    String guid = endpointCursor.getString(guidIndex);
                    if(TextUtils.equals(guid, currentGuid)) {
                        fragment.setFilter(position);
                        break;
                    }

                    ++position;
                } while(endpointCursor.moveToNext());

                // Rewinds the cursor to its first row after the search; if no guid matched,
                // nothing is selected.
                endpointCursor.moveToFirst();
            }
        }

    }
}
