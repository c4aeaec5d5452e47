/*
 * Popup activity offered for a saved network that was flagged as bad, letting the user forget it
 * or connect to it anyway. It reads ssid, last_compromised_time and netId from the intent extras.
 * It looks up the WifiConfiguration with that network id among the configured networks, and
 * finishes without showing options if the extras or the network are missing. The forget button
 * gets the id and ssid; the connect button gets the found configuration.
 */
package com.lanretro.feature.wifisecurity;

import android.app.Activity;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * The Activity present options to the user in case of Bad AP
 *
 */
public class WifiForgetConnectDialog extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wifi_forget_connect_dialog);

        final Bundle extras = getIntent().getExtras();
        // Finishing and returning here keeps the lookups below from reading a null bundle.
        if (extras == null) {
            SymLogger.error("WifiForgetDialog", "Got null Extras.");
            finish();
            return;
        }

        String ssid = extras.getString("ssid");
        TextView textViewSsid = findViewById(R.id.forget_dialog_ssid);
        textViewSsid.setText(ssid);

        String last_compromised_time = extras.getString("last_compromised_time");
        TextView textViewLastCompromisedTime = findViewById(R.id.last_compromised_time);
        if (!TextUtils.isEmpty(last_compromised_time)) {
            textViewLastCompromisedTime.setText(last_compromised_time);
            textViewLastCompromisedTime.setVisibility(View.VISIBLE);
        } else {
            textViewLastCompromisedTime.setText("");
            textViewLastCompromisedTime.setVisibility(View.GONE);
        }

        // Bundle.getInt returns 0 when the key is absent, so a missing netId is matched against a
        // configured network with id 0.
        final int netId = extras.getInt("netId");

        WifiServiceLocator.getInstance();
        WifiManager wifiManager = WifiServiceLocator.getWifiManager(
                getApplicationContext());
        // The null check covers a null list from the Wi-Fi manager; the loop keeps the first
        // configuration whose networkId equals netId.
        List<WifiConfiguration> currentNetworks = wifiManager.getConfiguredNetworks();
        WifiConfiguration currentNetwork = null;
        if (currentNetworks != null) {
            for (WifiConfiguration network : currentNetworks) {
                if (network.networkId == netId) {
                    currentNetwork = network;
                    break;
                }
            }
        }

        // Get out of here immediately if we can't find our network
        if (currentNetwork == null) {
            finish();
            return;
        }

        Button forgetButton = findViewById(R.id.forget_button);
        // Forgetting works by id and ssid, while connecting reuses the WifiConfiguration object
        // found above.
        forgetButton.setOnClickListener(new ForgetNetworkClickListener(this, netId, ssid));

        Button connectButton = findViewById(R.id.forget_dialog_connect_button);
        connectButton.setOnClickListener(new ConnectSavedNetworkListener(this, currentNetwork));
    }
}
