/*
 * Starts a Wi-Fi access point scan when the custom scan-request broadcast arrives, but only while
 * Wi-Fi is enabled. Both the enabled check and the scan go through the shared service locator,
 * using the list fragment's context.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanretro.symlog.SymLogger;

/**
 * Broadcast receiver for {@link AvailableWifiListFragment#apScanReceiver} and
 * start scanning for access points when a scan request is received.
 */
final class ScanRequestReceiver extends BroadcastReceiver {

    final AvailableWifiListFragment listFragment;
    final Fragment fragment;

    ScanRequestReceiver(AvailableWifiListFragment listFragment, Fragment fragment) {
        this.listFragment = listFragment;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Drops broadcasts once the fragment has cleared its receiver field or is no longer added,
        // so no scan starts for a detached screen.
        if (listFragment.apScanReceiver == null || !fragment.isAdded()) {
            return;
        }

        if ("intent.action.wifi.access.point.scan".equals(intent.getAction())) {
            if (WifiServiceLocator.getInstance().getWifiManager(listFragment.getContext()).isWifiEnabled()) {
                WifiServiceLocator.getInstance().getWifiManager(listFragment.getContext()).startScan();
                SymLogger.debug("AWifiListFrag", "Start scanning...");
            }
        }
    }
}
