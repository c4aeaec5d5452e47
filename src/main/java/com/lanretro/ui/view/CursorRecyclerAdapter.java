package com.lanretro.ui.view;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter that works with a Cursor and takes care of the boilerplate.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Null means no data: the item count is then zero and every item ID is -1.
     */
    @Nullable
    private Cursor          cursor;
    private int             idColumnIndex;
    private DataSetObserver dataSetObserver;

    /**
     * Standard constructor.
     * @param cursor the data cursor
     */
    public CursorRecyclerAdapter(@Nullable Cursor cursor) {
        this.cursor = cursor;
        // Throws if a non-null cursor has no _id column, so a cursor without one can't reach the
        // adapter.
        idColumnIndex = getIdColumnIndex(this.cursor);
        dataSetObserver = new CursorDataObserver(this);
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(dataSetObserver);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        long id = -1;
        // Falls back to -1 when there is no cursor, the position can't be reached, or there is no
        // _id column.
        if (cursor != null && cursor.moveToPosition(position) && idColumnIndex >= 0) {
            id = cursor.getLong(idColumnIndex);
        }
        return id;
    }

    // Stable IDs are always enabled, whatever is requested.
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Stable IDs come from the _id column, so turning them off is refused.
        super.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Assumes a non-null cursor; with none this throws before the bounds check is reached.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        bindCursorToHolder(holder, cursor);
    }

    /**
     * Implement this method to bind your view to a cursor position.
     * <p>
     * {@link CursorRecyclerAdapter} will call the cursor {@link Cursor#moveToPosition(int)}.
     * </p>
     * @param holder the view holder
     * @param cursor the data cursor
     */
    public abstract void bindCursorToHolder(VH holder, Cursor cursor);

    /**
     * Swaps in the given cursor and closes the old one, if any.
     * @param cursor the new data cursor
     */
    public final void closeCursor(Cursor cursor) {
        // The old cursor is closed only when swapCursor reports a change, so passing the current
        // cursor again leaves it open.
        Cursor oldCursor = swapCursor(cursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    /**
     * Sets the cursor. If the new cursor is identical as the old one, effectively
     * nothing will happen. The new cursor is swapped, but the old cursor is not closed.
     * @param cursor the data cursor
     * @return the old cursor, or null if the cursor did not change
     */
    public final Cursor swapCursor(@Nullable Cursor cursor) {
        Cursor result = null;
        if (cursor == this.cursor) {
            // Do nothing
        } else {
            Cursor oldCursor = this.cursor;
            // The observer must leave the old cursor before it is replaced, or the old cursor
            // would keep notifying this adapter.
            if (oldCursor != null && dataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(dataSetObserver);
            }
            this.cursor = cursor;
            if (this.cursor != null) {
                if (dataSetObserver != null) {
                    this.cursor.registerDataSetObserver(dataSetObserver);
                }
                // The _id index is looked up again because column order may differ between
                // cursors.
                idColumnIndex = getIdColumnIndex(cursor);
                notifyDataSetChanged();
            } else {
                idColumnIndex = -1;
                notifyDataSetChanged();
            }
            // Null is returned both when the cursor is unchanged and when no cursor was set
            // before.
            result = oldCursor;
        }
        return result;
    }

    /**
     * Gets the index to the {@code _id} column.
     * @param cursor the data cursor
     * @return the index to the {@code _id} column or -1 if the cursor is null
     */
    protected int getIdColumnIndex(@Nullable Cursor cursor) {
        int index = -1;
        if (cursor != null) {
            index = cursor.getColumnIndexOrThrow("_id");
        }
        return index;
    }
}
