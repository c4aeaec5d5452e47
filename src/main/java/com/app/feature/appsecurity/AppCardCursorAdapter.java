package com.app.feature.appsecurity;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler view adapter over a cursor's rows.
 */
public abstract class AppCardCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    protected Cursor cursor;

    protected AppCardCursorAdapter(@Nullable Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    /** Shows the new cursor's rows and hands back the old cursor (not closed). */
    @Nullable
    public Cursor swapCursor(@Nullable Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }
}
