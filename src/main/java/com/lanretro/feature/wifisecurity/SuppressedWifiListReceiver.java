package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the entry status when the list of networks with suppressed warnings changes.
 */
final class SuppressedWifiListReceiver extends BroadcastReceiver {
    final WifiSecurityEntryFragment fragment;

    SuppressedWifiListReceiver(WifiSecurityEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.refreshStatus();
        }
    }
}
