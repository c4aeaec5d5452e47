/*
 * Result screen for a warning, where the user can mark the scanned SSID as trusted or untrusted.
 * The trusted flag shown by the binding starts from the trusted network manager and is flipped by
 * ScanResultWarningToggleListener. updateStatusDisplay then writes the change back to the manager.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScanResultWarningFragment extends ScanStatusBaseFragment {
    /**
     * Kept as a field because updateStatusDisplay reads the trust button's label after the view is
     * built.
     */
    private ScanWarningBinding binding;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_result_warning, container, false);
        binding.setViewModel(getViewState());
        binding.setFragment(this);
        ObservableBoolean observableBoolean = new ObservableBoolean();
        observableBoolean.set(getHomeIcon());
        binding.setTrusted(observableBoolean);
        binding.trustButton.setOnClickListener(new ScanResultWarningToggleListener(this, observableBoolean));
        return binding.getRoot();
    }

    public final void updateStatusDisplay() {
        // The button label is read as the state the user just chose. If the network is trusted
        // while the label reads mark_network_trusted, it is removed. If it is untrusted while the
        // label reads unmark_network_trusted, it is added. Any other pairing changes nothing.
        if (getHomeIcon() && getString(ResourceStrings.mark_network_trusted).contentEquals(binding.trustButton.getText())) {
            WifiServiceLocator.getInstance().createTrustedNetworkManager(getContext())
                    .removeTrustedNetwork(getSsid());
        } else if (!getHomeIcon() && getString(ResourceStrings.unmark_network_trusted).contentEquals(binding.trustButton.getText())) {
            WifiServiceLocator.getInstance().createTrustedNetworkManager(getContext())
                    .addTrustedNetwork(getSsid());
        }
    }

    /**
     * Queries the manager on each call, so it reflects the stored state rather than the on-screen
     * flag.
     */
    private boolean getHomeIcon() {
        return WifiServiceLocator.getInstance()
                .createTrustedNetworkManager(getContext()).isTrustedNetwork(getSsid());
    }
}
