package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

/**
 * Told to reload the block history after a change (written from its callers).
 */
interface HistoryRefreshListener {
    void refreshIfVisible(boolean visible);
}
