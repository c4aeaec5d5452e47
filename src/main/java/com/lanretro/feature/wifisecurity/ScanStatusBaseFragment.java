package com.lanretro.feature.wifisecurity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

/**
 * Base of the scan result screens: holds the scan result passed as "NetworkScanResult" and
 * refreshes the screen while the list of suppressed or trusted networks changes.
 */
public abstract class ScanStatusBaseFragment extends Fragment {
    private final ScanResultViewModel viewState = new ScanResultViewModel();
    BroadcastReceiver homeWifiReceiver;

    /**
     * Reads the scan result from the arguments; subclasses inflate their own view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            args.setClassLoader(WifiScanResult.class.getClassLoader());
            viewState.scanResult.set((WifiScanResult) args.getParcelable("NetworkScanResult"));
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (homeWifiReceiver == null) {
            homeWifiReceiver = new ScanStatusReceiver(this);
            WifiServiceLocator.getBroadcastManager(getContext()).registerReceiver(homeWifiReceiver,
                    new IntentFilter("UpdateSuppressedWarningWifiList"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (homeWifiReceiver != null) {
            WifiServiceLocator.getBroadcastManager(getContext()).unregisterReceiver(homeWifiReceiver);
            homeWifiReceiver = null;
        }
    }

    final ScanResultViewModel getViewState() {
        return viewState;
    }

    @Nullable
    final String getSsid() {
        WifiScanResult result = viewState.scanResult.get();
        return result == null ? null : result.ssid;
    }

    /**
     * Shows the scanned network's name.
     */
    final void bindStatus(View view) {
        TextView ssidText = view.findViewById(R.id.ssidText);
        if (ssidText != null) {
            ssidText.setText(getSsid());
        }
    }

    /**
     * Called when the networks with suppressed warnings change.
     */
    public void updateStatusDisplay() {
    }

    /**
     * Opens the system Wi-Fi settings, where the user can pick another network.
     */
    public void onButtonClick(View view) {
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (ActivityNotFoundException e) {
            SymLogger.debug("ScanStatusBase", "Wi-Fi settings not found");
        }
    }
}
