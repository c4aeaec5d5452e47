/*
 * Result screen for a safe network. It calls the base onCreateView for its setup, discards that
 * view, and returns a data-bound layout wired to the base's view state and to this fragment.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScanResultSafeFragment extends ScanStatusBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ScanStatusBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_result_safe, container, false);
        binding.setViewModel(getViewState());
        binding.setFragment(this);
        return binding.getRoot();
    }
}
