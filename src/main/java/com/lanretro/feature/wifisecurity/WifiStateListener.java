package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Passes Wi-Fi state changes to the fragment; once connected it reports the network as ready, and
 * a connection to another SSID as an SSID change (extra "ssid").
 */
final class WifiStateListener extends BroadcastReceiver {
    final WifiStatusAwareBaseFragment fragment;
    private String lastSsid;

    WifiStateListener(WifiStatusAwareBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.stateReceiver == null || !fragment.isAdded()) {
            return;
        }
        fragment.onWifiStateChanged(intent);
        if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (networkInfo == null || !networkInfo.isConnected()) {
            return;
        }
        fragment.onWifiReady();
        String ssid = WifiUtils.getCurrentSsid(context);
        if (!TextUtils.isEmpty(ssid) && !ssid.equals(lastSsid)) {
            if (lastSsid != null) {
                Intent changed = new Intent(intent);
                changed.putExtra("ssid", ssid);
                fragment.onSsidChanged(changed);
            }
            lastSsid = ssid;
        }
    }
}
