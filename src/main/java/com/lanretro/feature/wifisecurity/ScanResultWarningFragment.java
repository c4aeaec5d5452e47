/*
 * Result screen for a warning, with a button to trust or untrust the network. The button label
 * comes from the stored home-Wi-Fi flag for getSsid(). ScanResultWarningToggleListener gets this
 * fragment and an ObservableBoolean seeded with that flag. updateStatusDisplay writes the flag
 * back only when the button label disagrees with what is stored.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScanResultWarningFragment extends ScanStatusBaseFragment {
    /**
     * Its label doubles as the on-screen trust choice that updateStatusDisplay reads.
     */
    private TextView trustButton;

    /**
     * The button offers the opposite of the state picked on screen.
     */
    final void showTrusted(boolean trusted) {
        trustButton.setText(trusted ? R.string.unmark_network_trusted : R.string.mark_network_trusted);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_scan_result_warning, container, false);
        bindStatus(view);
        trustButton = view.findViewById(R.id.trustButton);
        ObservableBoolean observableBoolean = new ObservableBoolean();
        // Seeded from storage so that the first label matches the saved trust state.
        observableBoolean.set(getHomeIcon());
        showTrusted(observableBoolean.get());
        trustButton.setOnClickListener(new ScanResultWarningToggleListener(this, observableBoolean));
        return view;
    }

    /**
     * The label offers the opposite of the chosen state, so "mark" text means untrusted has been
     * chosen. Example: the network is stored as home and the label reads "mark", so the flag is
     * cleared. If it is not stored and the label reads "unmark", the flag is set. When label and
     * storage agree, nothing is written.
     */
    public final void updateStatusDisplay() {
        if (getHomeIcon() && getString(R.string.mark_network_trusted).contentEquals(trustButton.getText())) {
            WifiServiceLocator.getInstance().createTrustedNetworkManager(getContext())
                    .setHomeWifi(getSsid(), false);
        } else if (!getHomeIcon() && getString(R.string.unmark_network_trusted).contentEquals(trustButton.getText())) {
            WifiServiceLocator.getInstance().createTrustedNetworkManager(getContext())
                    .setHomeWifi(getSsid(), true);
        }
    }

    /**
     * Reads the stored home-Wi-Fi flag for getSsid() on each call, so it reflects the latest
     * write.
     */
    private boolean getHomeIcon() {
        return WifiServiceLocator.getInstance()
                .createTrustedNetworkManager(getContext()).isHomeWifi(getSsid());
    }
}
