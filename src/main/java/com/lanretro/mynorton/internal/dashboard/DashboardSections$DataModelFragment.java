package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanretro.mynorton.internal.models.LicenseResolver;

/**
 * Headless fragment that owns the dashboard view model; callbacks and observers feed it.
 */
public final class DashboardSections$DataModelFragment extends Fragment {
    DashboardViewModel viewModel;
    LicenseResolver source;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
    }
}
