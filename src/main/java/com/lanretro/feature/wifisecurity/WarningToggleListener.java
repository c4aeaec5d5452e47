/*
 * Writes the inverse of the checkbox to the show-warning preference, so a checked box turns
 * warning alerts off. A long toast is shown only when they are turned off.
 */
package com.lanretro.feature.wifisecurity;

import android.widget.CompoundButton;
import android.widget.Toast;

final class WarningToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final WarningAlertDialog dialog;

    WarningToggleListener(WarningAlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        WifiServiceLocator.getInstance();
        boolean showAlert = false;
        // Example: checking the box writes false and shows the toast; unchecking writes true
        // silently.
        if(!isChecked)
        {
            showAlert = true;
        }
        WifiServiceLocator.getWifiScanPrefs(dialog).setShowWarningAlert(showAlert);
        if(isChecked)
        {
            Toast.makeText(dialog, R.string.warning_alert_disabled_message, Toast.LENGTH_LONG).show();
        }
    }
}
