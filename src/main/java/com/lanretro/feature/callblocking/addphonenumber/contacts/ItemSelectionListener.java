package com.lanretro.feature.callblocking.addphonenumber.contacts;

import com.lanretro.feature.callblocking.data.BlockListItem;

/**
 * This class represents an interface for being notified when an item was clicked.
 */
interface ItemSelectionListener {

    /**
     * A short press on a contact row.
     */
    void onItemClick(BlockListItem item);

    /**
     * A long press; return true when the press was consumed.
     */
    boolean onItemLongClick(BlockListItem item);
}
