package com.lanretro.feature.wifisecurity;

import android.widget.CompoundButton;

/**
 * Stores the settings switch for Wi-Fi warning alerts.
 */
final class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final WifiSecuritySettingFragment fragment;

    WifiSwitchListener(WifiSecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WifiServiceLocator.getPrefs(fragment.getContext()).setShowWarningAlert(isChecked);
    }
}
