package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

/** Told when the user opens a block list row to edit it. */
interface BlockListItemEditListener {
    void onEditItem(BlockListItem item);
}
