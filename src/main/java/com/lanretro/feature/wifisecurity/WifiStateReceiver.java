/*
 * Reacts to system network state broadcasts and starts a network threat scan and an access point
 * scan when wifi connects to an SSID other than the last one stored in prefs. Status 2 suppresses
 * all handling. Missing network info or connection info also ends handling, as does any other
 * action.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

public class WifiStateReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiStateReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        WifiServiceLocator.getInstance();
        WifiSecurityFeature feature = WifiServiceLocator.getFeature(context);
        // Checked before the action, so no broadcast is processed while the status is 2.
        if (2 == feature.getFeatureStatus()) {
            SymLogger.debug(TAG, "feature is hidden");
            return;
        }

        SymLogger.debug(TAG, "received action " + intent.getAction());
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo == null) {
                return;
            }

            WifiServiceLocator.getInstance();
            WifiManager manager = WifiServiceLocator.getWifiManager(context);
            WifiInfo wifiInfo = manager.getConnectionInfo();
            // A network id of -1 means WifiManager reports no current network, so there is nothing
            // to scan.
            if (wifiInfo == null || wifiInfo.getNetworkId() == -1) {
                return;
            }

            if (networkInfo.isConnected()) {
                SymLogger.debug(TAG, wifiInfo.getSSID() + " is connected");
                WifiServiceLocator.getInstance();
                WifiScanPrefs prefs = WifiServiceLocator.getPrefs(context);
                WifiServiceLocator.getInstance();
                WifiServiceLocator.getWifiUtils();
                String ssidNow = WifiUtils.normalizeSsid(wifiInfo.getSSID());

                // Only a non-empty SSID equal to the stored one is skipped. Connecting to A, then
                // B, then A scans three times. Dropping A and rejoining A scans once, because
                // disconnecting never clears the stored SSID.
                if (!TextUtils.isEmpty(ssidNow) && ssidNow.equals(prefs.getLastConnectedSsid())) {
                    SymLogger.info(TAG, "The same wifi is reconnected. No scan.");
                    return;
                }

                // Stored before the scans start, so a repeated connected broadcast for the same
                // SSID returns at the check above.
                prefs.setLastConnectedSsid(ssidNow);
                feature.networkThreatScan(true);
                feature.accessPointScan();
            }
        }
    }
}
