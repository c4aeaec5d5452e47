package com.lanretro.feature.wifisecurity;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Keeps the warning alert preference in step with the "don't show again" toggle.
 */
final class WarningToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final WarningAlertDialog dialog;

    WarningToggleListener(WarningAlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        WifiServiceLocator.getInstance();
        boolean flag1 = false;
        // The preference is the inverse of the toggle: checked means alerts are turned off.
        if(!flag)
        {
            flag1 = true;
        }
        WifiServiceLocator.getWifiScanPrefs(dialog).setShowWarningAlert(flag1);
        // The toast is shown only when alerts were just disabled, not when re-enabled.
        if(flag)
        {
            Toast.makeText(dialog, R.string.warning_alert_disabled_message, Toast.LENGTH_LONG).show();
        }
    }
}
