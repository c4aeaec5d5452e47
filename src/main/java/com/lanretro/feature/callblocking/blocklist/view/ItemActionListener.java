/*
 * Receives edit and delete requests for one row, given its holder and its item.
 */
package com.lanretro.feature.callblocking.blocklist.view;

import com.lanretro.feature.callblocking.data.BlockListItem;

/**
 * Listens to user click event.
 */

interface ItemActionListener {
    void onEditRequested(BlockListViewHolder holder, BlockListItem item);

    void onDeleteRequested(BlockListViewHolder holder, BlockListItem item);
}
