package com.lanretro.feature.wifisecurity;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanretro.symlog.SymLogger;

/**
 * Builds a WifiConfiguration from the dialog extras and hands it to WifiSwitchService.
 */
final class WifiConnectClickListener
    implements android.view.View.OnClickListener
{
    final Bundle extras;
    final WifiConnectDialog dialog;
    final EditText passwordField;

    WifiConnectClickListener(WifiConnectDialog wificonnectdialog, EditText edittext, Bundle bundle)
    {
        dialog = wificonnectdialog;
        passwordField = edittext;
        extras = bundle;
    }

    @Override
    public final void onClick(View view)
    {
        String s = passwordField.getText().toString();
        String s1 = extras.getString("ssid");
        WifiConfiguration configuration = new WifiConfiguration();
        // SSIDs are given to the manager in double quotes.
        configuration.SSID = (new StringBuilder()).append("\"").append(s1).append("\"").toString();
        if(extras.getBoolean("open_ap", false))
        {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else
        if(extras.getBoolean("wpa_encryption", false))
        {
            // An ASCII pre-shared key is quoted as well.
            configuration.preSharedKey = (new StringBuilder()).append("\"").append(s).append("\"").toString();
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
            // When none of open, WPA or WEP is set, the dialog closes without adding anything.
            if(!extras.getBoolean("wep_encryption", false))
            {
                SymLogger.warn("WifiConnectDialog", "Invalid parameter.");
                dialog.finish();
                return;
            }
            // Hex WEP keys are passed bare; any other key is quoted.
            if(dialog.isHexWepKey(s))
                configuration.wepKeys[0] = s;
            else
                configuration.wepKeys[0] = (new StringBuilder()).append("\"").append(s).append("\"").toString();
            configuration.wepTxKeyIndex = 0;
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        }
        WifiServiceLocator.getInstance();
        int i = WifiServiceLocator.getWifiManager(dialog.getApplicationContext()).addNetwork(configuration);
        // -1 from addNetwork means the config was rejected; the dialog closes without a result.
        if(i == -1)
        {
            SymLogger.error("WifiConnectDialog", "Failed to add network config.");
            dialog.finish();
            return;
        }
        // The new id is written into the config so the switch service can find the added network.
        configuration.networkId = i;
        Intent intent = new Intent(dialog, WifiSwitchService.class);
        intent.putExtra("TargetWifiConfig", configuration);
        dialog.startService(intent);
        dialog.setResult(Activity.RESULT_OK);
        dialog.finish();
    }
}
