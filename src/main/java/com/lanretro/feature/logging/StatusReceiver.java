package com.lanretro.feature.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the integer "status" extra of each broadcast it receives to the fragment's
 * updateVisibility.
 */
final class StatusReceiver extends BroadcastReceiver {
    final LoggingSettingFragment fragment;

    StatusReceiver(LoggingSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored while the fragment's statusReceiver field is null.
        if (fragment.statusReceiver == null)
            return;
        // If the intent has no "status" extra, updateVisibility receives -1.
        fragment.updateVisibility(intent.getIntExtra("status", -1));
    }
}
