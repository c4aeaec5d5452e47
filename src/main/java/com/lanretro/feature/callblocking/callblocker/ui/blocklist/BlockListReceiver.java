package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Rebuilds the block list screen when the block list changes (BLOCK_LIST_DATA_CHANGED). */
class BlockListReceiver extends BroadcastReceiver {

    private final BlockListFragment fragment;

    BlockListReceiver(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadFragment();
    }
}
