/*
 * Builds a WifiConfiguration from the dialog's extras and typed password, adds it through
 * WifiManager, and hands it to WifiSwitchService. The dialog then closes with RESULT_OK. The
 * extras select one branch, checked in the order open_ap, wpa_encryption, wep_encryption. If none
 * is set, or addNetwork returns -1, the dialog closes without starting the service or setting a
 * result.
 */
package com.lanretro.feature.wifisecurity;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanretro.symlog.SymLogger;

final class WifiConnectClickListener
    implements android.view.View.OnClickListener
{
    final Bundle extras;
    final WifiConnectDialog dialog;
    final EditText passwordField;

    WifiConnectClickListener(WifiConnectDialog dialog, EditText passwordField, Bundle extras)
    {
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.extras = extras;
    }

    @Override
    public final void onClick(View view)
    {
        String password = passwordField.getText().toString();
        String ssid = extras.getString("ssid");
        WifiConfiguration configuration = new WifiConfiguration();
        // Wrapped in double quotes, the form WifiConfiguration uses for a text SSID.
        configuration.SSID = (new StringBuilder()).append("\"").append(ssid).append("\"").toString();
        if(extras.getBoolean("open_ap", false))
        {
            // Open networks get key management NONE and ignore the typed password.
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else
        if(extras.getBoolean("wpa_encryption", false))
        {
            // The passphrase is quoted as a text key; TKIP and CCMP ciphers and both the RSN and
            // WPA protocols are allowed, so either WPA generation can match.
            configuration.preSharedKey = (new StringBuilder()).append("\"").append(password).append("\"").toString();
            configuration.status = WifiConfiguration.Status.ENABLED;
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        } else
        {
            if(!extras.getBoolean("wep_encryption", false))
            {
                SymLogger.warn("WifiConnectDialog", "Invalid parameter.");
                dialog.finish();
                return;
            }
            // isHexWepKey picks the format: a hex key is stored bare, anything else quoted as
            // text. Slot 0 holds the key and is selected as the transmit key.
            if(dialog.isHexWepKey(password))
                configuration.wepKeys[0] = password;
            else
                configuration.wepKeys[0] = (new StringBuilder()).append("\"").append(password).append("\"").toString();
            configuration.wepTxKeyIndex = 0;
            // WEP also uses key management NONE, which is why CurrentNetworkSecurityTask separates
            // it from an open network only by wepKeys[0].
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        }
        WifiServiceLocator.getInstance();
        int networkId = WifiServiceLocator.getWifiManager(dialog.getApplicationContext()).addNetwork(configuration);
        if(networkId == -1)
        {
            SymLogger.error("WifiConnectDialog", "Failed to add network config.");
            dialog.finish();
            return;
        }
        // The id returned by addNetwork is copied in, so WifiSwitchService receives a
        // configuration that identifies the saved network.
        configuration.networkId = networkId;
        Intent intent = new Intent(dialog, WifiSwitchService.class);
        intent.putExtra("TargetWifiConfig", configuration);
        dialog.startService(intent);
        dialog.setResult(Activity.RESULT_OK);
        dialog.finish();
    }
}
