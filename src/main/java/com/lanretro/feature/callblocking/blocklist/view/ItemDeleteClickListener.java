/*
 * Sends a tap on a row's delete button to the adapter's listener, together with that row's holder
 * and item.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.view.View;

import com.lanretro.feature.callblocking.data.BlockListItem;

final class ItemDeleteClickListener implements View.OnClickListener {
    final BlockListAdapter adapter;
    final BlockListViewHolder holder;
    final BlockListItem item;

    ItemDeleteClickListener(BlockListAdapter adapter, BlockListViewHolder holder, BlockListItem
            item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Reads the listener at click time, so it must have been set on the adapter before then.
        adapter.listener.onDeleteRequested(holder, item);
    }
}
