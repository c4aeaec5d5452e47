/*
 * Inflates the settings screen and binds its switch to the stored warning-alert preference;
 * changes go to a WifiSwitchListener holding this fragment.
 */
package com.lanretro.feature.wifisecurity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WifiSecuritySettingFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.wifisecurity_fragment_settings, container, false);
        final SwitchCompat wifiSwitchCompat = (SwitchCompat) view.findViewById(R.id.wifi_switch);
        WifiServiceLocator.getInstance();
        final WifiScanPrefs prefs = WifiServiceLocator.getPrefs(getContext());
        // The stored value is set before the listener is attached, so loading it fires no change
        // callback.
        wifiSwitchCompat.setChecked(prefs.isShowWarningAlert());
        wifiSwitchCompat.setOnCheckedChangeListener(new WifiSwitchListener(this));
        return view;
    }
}
