/*
 * Spinner adapter over the endpoint cursor, showing each row's endpoint_name with separate layouts
 * for the closed spinner and its dropdown. When the first non-null cursor is swapped in, it sends
 * a message to EndpointSelectHandler. The handler then selects the stored endpoint after the swap
 * has finished.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public final class EndpointCursorAdapter extends CursorAdapter implements SpinnerAdapter {
    final BackupMainFragment fragment;
    EndpointSelectHandler handler;

    EndpointCursorAdapter(BackupMainFragment fragment) {
        // Starts with no cursor and flags 0, so the loader callbacks supply data through
        // swapCursor.
        super(fragment.getContext(), (Cursor) null, 0);
        this.fragment = fragment;
        this.handler = new EndpointSelectHandler(this, fragment);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(this.mContext).inflate(LayoutRes.endpoint_spinner_item, parent, false);
    }

    @Override
    public final View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(this.mContext).inflate(LayoutRes.endpoint_spinner_dropdown_item, parent, false);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView textView = (TextView)view;
        int nameIndex = cursor.getColumnIndex("endpoint_name");
        // A cursor without endpoint_name leaves the view's text as inflated.
        if(nameIndex != -1) {
            textView.setText(cursor.getString(nameIndex));
        }
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        // Select the current endpoint once the first cursor arrives.
        if(this.mCursor == null && cursor != null) {
            // Sending a message rather than selecting at once lets super.swapCursor install the
            // cursor first, because the handler reads getCursor() when it runs. Only the
            // null-to-non-null change triggers this, so later reloads keep the user's choice.
            this.handler.sendEmptyMessage(0);
        }

        return super.swapCursor(cursor);
    }
}
