/*
 * Shows the license and product state section. onAttach creates a DashboardState controller and
 * gives it the container callback, which onDetach clears. onCreate observes three view-model
 * LiveData for the fragment's whole life. onViewCreated binds the upgrade button and state view
 * and observes the controller's state, summary and badge LiveData with the fragment as owner.
 * onDestroyView drops the view references and removes those three observers, so a recreated view
 * does not add a second set.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.MyNorton$SectionInfo;
import com.lanretro.mynorton.R;

public class ProductStateFragment extends Fragment {

    public static MyNorton$SectionInfo licenseStateSection() {
        // This section id and class are passed without an arguments bundle.
        return new MyNorton$SectionInfo(
                "com.lanretro.mynorton.MyNorton$SectionInfo.SECTION_ID_LICENSE_STATE",
                ProductStateFragment.class);
    }

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    @Nullable ProductStateView stateView;
    @Nullable FloatingActionButton fab;

    DashboardState stateController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, so the controller exists before onViewCreated observes its LiveData.
        stateController = new DashboardState(getContext());
        stateController.setListener(DashboardSections.findContainerCallback(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stateController.setListener((EntitlementViewModel) null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DashboardViewModel viewModel = DashboardSections.getViewModel(this);
        // These use the fragment as owner and are registered once, so they keep running across
        // view recreation.
        viewModel.getSectionInfo().observe(this, new AccountInfoObserver(this));
        viewModel.getSectionIds().observe(this, new SupportedCtasObserver(this));
        viewModel.getSubscription().observe(this, new LicenseDtoObserver(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_product_state, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab = view.findViewById(R.id.fab_upgrade);
        fab.setOnClickListener(new UpgradeClickListener(this));
        stateView = view.findViewById(R.id.nla_state_view);
        // Owned by the fragment rather than the view, so each onViewCreated adds new observers;
        // onDestroyView removes them.
        stateController.getStateLive().observe(this, new AccountStateObserver(this));
        stateController.getSummaryLive().observe(this, new LicenseStateObserver(this));
        stateController.getBadgeLive().observe(this, new LicenseStateViewTypeObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fab = null;
        stateView = null;
        // Removing all observers for this owner stops updates to the nulled fab and stateView.
        stateController.getStateLive().removeObservers(this);
        stateController.getSummaryLive().removeObservers(this);
        stateController.getBadgeLive().removeObservers(this);
    }

}
