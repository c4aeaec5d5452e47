package com.lanretro.feature.wifisecurity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Moment-of-truth alert for a compromised network: the user may disconnect from it, or ignore the
 * alert, which holds further threat alerts for that SSID back for the cool-off time.
 */
public class ThreatAlertDialog extends Activity {

    static void show(Context context, WifiScanResult result) {
        Intent intent = new Intent(context, ThreatAlertDialog.class);
        intent.putExtra("NetworkScanResult", result);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().setExtrasClassLoader(WifiScanResult.class.getClassLoader());
        final WifiScanResult result = getIntent().getParcelableExtra("NetworkScanResult");
        if (result == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.statusThreat)
                .setMessage(result.ssid)
                .setPositiveButton(R.string.wifi_disconnect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WifiServiceLocator.getWifiManager(getApplicationContext()).disconnect();
                    }
                })
                .setNegativeButton(R.string.wifi_ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WifiServiceLocator.getWifiScanPrefs(getApplicationContext())
                                .recordMotAlert(result.ssid, System.currentTimeMillis(), 2);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
