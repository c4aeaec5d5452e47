package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.internal.models.AuthorityStateStore;
import com.lanretro.mynorton.internal.models.FeatureStoreManager;
import com.lanretro.mynorton.internal.models.LicenseResolver;
import com.lanretro.mynorton.internal.models.LicenseStore;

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
        // The psn comes first: it creates the license resolver that the other callbacks use.
        new AuthorityStateStore(getContext()).observe().observe(this, new PsnCallback(this));
        new LicenseStore(getContext()).observe().observe(this, new SavedTimestampCallback(this));
        new FeatureStoreManager(getContext()).observe().observe(this, new UpdateCallback(this));
        EntitlementViewModel container = DashboardSections.findContainerCallback(this);
        if (container != null) {
            container.getAccount().observe(this, new SectionsObserver(this));
            container.getSeats().observe(this, new SectionsListObserver(this));
            container.getEntitlement().observe(this, new ModelUpdateObserver(this));
        }
    }
}
