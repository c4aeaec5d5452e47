package com.lanretro.ui.view;

import android.database.DataSetObserver;

/**
 * Data observer for {@link CursorRecyclerAdapter}s.
 */
final class CursorDataObserver extends DataSetObserver {

    /** Adapter instance */
    final CursorRecyclerAdapter adapter;

    /**
     * Constructor.
     * @param adapter the adapter using this instance
     */
    CursorDataObserver(CursorRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Any change or invalidation of the cursor triggers a full rebind of the adapter, with no
     * item-level diff.
     */
    @Override
    public final void onChanged() {
        super.onChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
        adapter.notifyDataSetChanged();
    }
}
