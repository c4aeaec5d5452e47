package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.FeatureFragment;

/**
 * No risk found: what was checked, and a rescan button.
 */
public class SystemAdvisorNoRiskFragment extends FeatureFragment {

    private NoRiskPresenter presenter;
    private View detailView;
    private View footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_no_risk, container, false);
        detailView = view.findViewById(ViewIds.no_risk_detail);
        footerView = view.findViewById(ViewIds.no_risk_footer);
        presenter = new NoRiskPresenter(this);
        view.findViewById(ViewIds.rescan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemAdvisorRisksFoundFragment.startScan(SystemAdvisorNoRiskFragment.this);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unregister();
    }

    final void hideDetailView() {
        detailView.setVisibility(View.GONE);
    }

    final void hideFooterView() {
        footerView.setVisibility(View.GONE);
    }
}
