/*
 * Tries to remove a saved network by id when clicked. If WifiManager reports failure, it logs the
 * SSID and id and opens the system Wi-Fi settings screen; the dialog closes either way.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Intent;
import android.view.View;

import com.lanretro.symlog.SymLogger;

final class ForgetNetworkClickListener
    implements android.view.View.OnClickListener
{
    final int netId;
    final String ssid;
    final WifiForgetConnectDialog dialog;

    ForgetNetworkClickListener(WifiForgetConnectDialog dialog, int netId, String ssid)
    {
        this.dialog = dialog;
        this.netId = netId;
        this.ssid = ssid;
    }

    @Override
    public final void onClick(View view)
    {
        WifiServiceLocator.getInstance();
        if(!WifiServiceLocator.getWifiManager(dialog.getApplicationContext()).removeNetwork(netId))
        {
            SymLogger.info("WifiForgetDialog", (new StringBuilder("Cannot remove ssid: ")).append(ssid).append(" netId: ").append(netId).toString());
            android.content.Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            dialog.startActivity(intent);
        }
        // Reached on both paths; on failure the settings activity has already been started before
        // the dialog finishes.
        dialog.finish();
    }
}
