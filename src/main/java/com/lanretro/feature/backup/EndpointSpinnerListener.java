/*
 * When an endpoint is picked in the spinner, reads that row's endpoint_guid and stores it as the
 * presenter's current endpoint. It then restarts loader 2 with that guid, so the backup file list
 * reloads for the chosen endpoint.
 */
package com.lanretro.feature.backup;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.AdapterView;

final class EndpointSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CursorAdapter adapter;
    final BackupMainFragment fragment;

    EndpointSpinnerListener(BackupMainFragment fragment, CursorAdapter endpointAdapter) {
        this.fragment = fragment;
        this.adapter = endpointAdapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemId) {
        // CursorAdapter.getItem moves the shared cursor to the position and returns it, or returns
        // null when there is no cursor.
        Cursor endpointItem = (Cursor)this.adapter.getItem(position);
        if(endpointItem != null) {
            int guidIndex = endpointItem.getColumnIndex("endpoint_guid");
            BackupLoaderController presenter = this.fragment.presenter;
            String guid = presenter.endpointGuid = endpointItem.getString(guidIndex);
            Bundle args = new Bundle();
            args.putString("endpoint_guid", guid);
            // restartLoader, unlike initLoader, drops the previous endpoint's loader so the new
            // guid argument takes effect.
            presenter.fragment.getLoaderManager().restartLoader(2, args, presenter);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
