/*
 * Result screen for a threat. A data-bound layout gets the base's view state, this fragment and an
 * expanded flag that the expand label toggles through ScanResultThreatToggleListener. The graphic
 * area and status icon get the threat background color in code.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScanResultThreatFragment extends ScanStatusBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called only for the base's setup; its returned view is not used.
        super.onCreateView(inflater, container, savedInstanceState);
        ThreatScanResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_result_threat, container, false);
        binding.setViewModel(getViewState());
        binding.setFragment(this);
        // A new ObservableBoolean starts false, so details begin collapsed, and the binding
        // updates when the listener flips it.
        ObservableBoolean observable = new ObservableBoolean();
        binding.setExpanded(observable);
        binding.expandLabel.setOnClickListener(new ScanResultThreatToggleListener(this, observable));
        ViewCompat.setBackground(binding.graphicLayout, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.result_threat_background_color)));
        ViewCompat.setBackground(binding.statusIcon, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.result_threat_background_color)));
        return binding.getRoot();
    }
}
