package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

/**
 * Passes supplicant state changes, with any authentication error, to the Wi-Fi unavailable
 * screen.
 */
final class SupplicantStateReceiver extends BroadcastReceiver {
    final WifiUnavailableFragment fragment;

    SupplicantStateReceiver(WifiUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.wifiStateReceiver == null || !fragment.isAdded()) {
            return;
        }
        SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        boolean error = intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_ERROR);
        WifiUnavailableFragment.handleSupplicantStateChanged(fragment, state, error,
                intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1));
    }
}
