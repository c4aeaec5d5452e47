/*
 * Holds the views of one swipeable block list row and connects that row's swipe events to the
 * adapter.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingSwipeListItemLayout;
import com.lanretro.feature.callblocking.ViewIds;

/**
 * Recycles RecyclerView item in block list.
 */

final class BlockListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter doubles as this row's swipe listener, so it can track the one open row.
     */
    final BlockListAdapter adapter;
    CallBlockingSwipeListItemLayout itemLayout;
    TextView tagView;
    TextView numberView;
    ImageButton deleteButton;

    BlockListViewHolder(BlockListAdapter adapter, @NonNull CallBlockingSwipeListItemLayout itemLayout) {
        super(itemLayout);
        this.adapter = adapter;
        this.itemLayout = itemLayout;
        tagView = (TextView) itemLayout.findViewById(ViewIds.tag_text);
        numberView = (TextView) itemLayout.findViewById(ViewIds.number_text);
        deleteButton = (ImageButton) itemLayout.findViewById(ViewIds.delete_button);
    }

    /**
     * Called on every bind: re-registers the adapter as listener and closes the actions, so a
     * reused view starts closed.
     */
    final void prepareSwipe() {
        itemLayout.setSurfaceViewListener(adapter);
        itemLayout.closeActions();
    }

    /**
     * Lets the action handler close this row before a delete confirmation.
     */
    final CallBlockingSwipeListItemLayout getItemLayout() {
        return itemLayout;
    }
}
