/*
 * Handles a tap on one row of the Wi-Fi list by opening a dialog activity for that network or the
 * system Wi-Fi settings screen. WifiNetworkAdapter creates one listener per bound row and passes
 * in the row's network and its summary TextView. The text currently shown in that view is
 * forwarded as the last-compromised time. Dialog results return to the adapter's fragment under
 * request code 1.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

/**
 * Create network click listener for wifi network view holder.
 */
final class NetworkClickListener implements View.OnClickListener {

    final AvailableNetwork network;
    final WifiNetworkAdapter adapter;
    final TextView timeView;

    NetworkClickListener(WifiNetworkAdapter adapter, AvailableNetwork network, TextView timeView) {
        this.network = network;
        this.adapter = adapter;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View view) {
        SymLogger.debug("WifiNetworkAdapter", "Click on " + network);
        // A network id other than -1 opens WifiForgetConnectDialog with only the SSID and id; an
        // id of -1 falls through to the branch below.
        if (network.getNetworkId() != -1) {
            final Intent intent = new Intent();
            intent.putExtra("ssid", network.getSsid());
            intent.putExtra("netId", network.getNetworkId());
            // This is the displayed summary text, such as "3 days ago", not a timestamp, and it is
            // empty for a row that is not compromised.
            intent.putExtra("last_compromised_time", timeView.getText().toString());
            intent.setClass(adapter.fragment.getContext(), WifiForgetConnectDialog.class);
            adapter.fragment.startActivityForResult(intent, 1);
        } else {
            if (network.isEnterprise()) {
                // Enterprise encryption is not supported, so redirect to the Wifi settings screen
                SymLogger.debug("WifiNetworkAdapter", "Not yet support for enterprise encryption");
                adapter.fragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } else {
                // Without a network id, the SSID plus the WPA, WEP and open flags are the only
                // network details sent to WifiConnectDialog.
                final Intent intent = new Intent();
                intent.putExtra("ssid", network.getSsid());
                intent.putExtra("wpa_encryption", network.getWpaEncryption());
                intent.putExtra("wep_encryption", network.getWepEncryption());
                intent.putExtra("open_ap", network.isOpen());
                intent.putExtra("last_compromised_time", timeView.getText().toString());
                intent.setClass(adapter.fragment.getContext(), WifiConnectDialog.class);
                adapter.fragment.startActivityForResult(intent, 1);
            }
        }
    }
}
