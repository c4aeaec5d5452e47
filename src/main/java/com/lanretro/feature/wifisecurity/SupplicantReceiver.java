package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

/**
 * Passes supplicant state changes, with any authentication error, to the switch service.
 */
final class SupplicantReceiver extends BroadcastReceiver {
    final WifiSwitchService service;

    SupplicantReceiver(WifiSwitchService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        boolean error = intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_ERROR);
        service.handleSupplicantStateChanged(state, error,
                intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1));
    }
}
