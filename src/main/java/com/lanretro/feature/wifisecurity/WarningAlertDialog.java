package com.lanretro.feature.wifisecurity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

/**
 * Moment-of-truth alert for a network with a weakness (for example open or weakly encrypted):
 * the user may disconnect, keep the network, or turn warning alerts off.
 */
public class WarningAlertDialog extends Activity {

    static void show(Context context, WifiScanResult result, boolean premium) {
        Intent intent = new Intent(context, WarningAlertDialog.class);
        intent.putExtra("NetworkScanResult", result);
        intent.putExtra("premium", premium);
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
        CheckBox dontShowAgain = new CheckBox(this);
        dontShowAgain.setText(R.string.warning_alert_dont_show);
        dontShowAgain.setOnCheckedChangeListener(new WarningToggleListener(this));
        new AlertDialog.Builder(this)
                .setTitle(R.string.statusWarning)
                .setMessage(result.ssid)
                .setView(dontShowAgain)
                .setPositiveButton(R.string.wifi_disconnect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WifiServiceLocator.getWifiManager(getApplicationContext()).disconnect();
                    }
                })
                .setNegativeButton(R.string.wifi_ignore, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
