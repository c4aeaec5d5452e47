package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BLOCK_HISTORY_DATA_CHANGED reloads the history list (written from BlockHistoryFragment).
 */
class HistoryChangeReceiver extends BroadcastReceiver {
    private final BlockHistoryFragment fragment;

    HistoryChangeReceiver(BlockHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadHistoryItems();
    }
}
