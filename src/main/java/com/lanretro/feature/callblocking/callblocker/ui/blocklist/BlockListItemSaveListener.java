package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

/** Told when the user saves a block list row in its edit dialog. */
interface BlockListItemSaveListener {
    void onSaveItem(BlockListItem item);
}
