/*
 * Sends a tap on a row to the adapter's listener as an edit request, together with that row's
 * holder and item.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.view.View;

import com.lanretro.feature.callblocking.data.BlockListItem;

final class ItemEditClickListener implements View.OnClickListener {
    final BlockListAdapter adapter;
    final BlockListViewHolder holder;
    final BlockListItem item;

    ItemEditClickListener(BlockListAdapter adapter, BlockListViewHolder holder,
                          BlockListItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Reads the listener at click time, so a listener set later still receives the click.
        adapter.listener.onEditRequested(holder, item);
    }
}
