package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The ".ui_refresh" action (the call log changed) reloads the call log page (written from
 * BlockFromCallLogFragment).
 */
class CallLogRefreshReceiver extends BroadcastReceiver {
    private final BlockFromCallLogFragment fragment;

    CallLogRefreshReceiver(BlockFromCallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.getLoaderManager().restartLoader(1, null, fragment);
        }
    }
}
