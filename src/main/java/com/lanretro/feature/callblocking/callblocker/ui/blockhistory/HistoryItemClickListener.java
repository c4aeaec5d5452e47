package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

/**
 * A tap on a block history row (written from BlockHistoryFragment).
 */
interface HistoryItemClickListener {
    void showDeleteDialog(int position);
}
