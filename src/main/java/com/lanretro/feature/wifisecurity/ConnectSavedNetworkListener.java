/*
 * Handles a click in the forget-or-connect dialog by handing the saved configuration to
 * WifiSwitchService, then reporting RESULT_OK and closing the dialog.
 */
package com.lanretro.feature.wifisecurity;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.view.View;

final class ConnectSavedNetworkListener
    implements android.view.View.OnClickListener
{
    final WifiConfiguration config;
    final WifiForgetConnectDialog dialog;

    ConnectSavedNetworkListener(WifiForgetConnectDialog dialog, WifiConfiguration config)
    {
        this.dialog = dialog;
        this.config = config;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog is the Context here, so the intent targets this app's WifiSwitchService, and
        // the configuration travels as a Parcelable extra under TargetWifiConfig.
        Intent intent = new Intent(dialog, WifiSwitchService.class);
        intent.putExtra("TargetWifiConfig", config);
        dialog.startService(intent);
        dialog.setResult(Activity.RESULT_OK);
        dialog.finish();
    }
}
