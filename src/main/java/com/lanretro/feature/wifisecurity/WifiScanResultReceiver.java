/*
 * Keeps the Wi-Fi list current from system broadcasts. Fresh scan results cancel any pending
 * refresh and refresh the fragment at once. A connect or disconnect instead reschedules the
 * fragment's pending runnable for 1000 ms later, so a burst of state changes yields one run. Both
 * paths share the fragment's handler and runnable.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;

import com.lanretro.symlog.SymLogger;

/**
 * Broadcast receiver for {@link AvailableWifiListFragment#scanResultsReceiver}
 * and keep the UI updated.
 */
final class WifiScanResultReceiver extends BroadcastReceiver {

    final AvailableWifiListFragment listFragment;
    final Fragment fragment;

    WifiScanResultReceiver(AvailableWifiListFragment listFragment, Fragment fragment) {
        this.listFragment = listFragment;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores broadcasts once the fragment has cleared this receiver field or is no longer
        // added.
        if (listFragment.scanResultsReceiver == null || !fragment.isAdded()) {
            return;
        }

        SymLogger.debug("AWifiListFrag", "receive " + intent.getAction());
        // A scan broadcast with EXTRA_RESULTS_UPDATED false brings no new results and is ignored.
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())
                && intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
            listFragment.handler.removeCallbacks(listFragment.pendingRunnable);
            listFragment.refreshState();
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            final NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only fully connected or disconnected states count; intermediate states such as
            // connecting are skipped.
            if (networkInfo != null &&
                    (networkInfo.getState() == NetworkInfo.State.DISCONNECTED
                            || networkInfo.isConnected())) {
                SymLogger.debug("AWifiListFrag", networkInfo.toString());
                // reschedule the pending runnable when the connection state changes
                listFragment.handler.removeCallbacks(listFragment.pendingRunnable);
                listFragment.handler.postDelayed(listFragment.pendingRunnable, 1000);
            }
        }
    }
}
