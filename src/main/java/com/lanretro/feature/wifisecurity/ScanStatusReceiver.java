/*
 * Broadcast receiver that refreshes a status fragment's display for any broadcast it gets. It
 * ignores broadcasts while the fragment's homeWifiReceiver is null or the fragment is not added.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScanStatusReceiver extends BroadcastReceiver {

    final ScanStatusBaseFragment fragment;

    ScanStatusReceiver(ScanStatusBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.homeWifiReceiver == null || !fragment.isAdded()) {
            return;
        }

        fragment.updateStatusDisplay();
    }
}
