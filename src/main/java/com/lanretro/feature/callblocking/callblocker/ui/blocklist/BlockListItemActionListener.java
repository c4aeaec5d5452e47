package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

/** Told when the user deletes a block list row in its edit dialog. */
interface BlockListItemActionListener {
    void onDeleteItem(BlockListItem item);
}
