package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.FeatureFragment;

import java.util.Collection;
import java.util.Collections;

/**
 * Some or all checks could not run: the checks that passed and the ones that failed, and a rescan
 * button.
 */
public class SystemAdvisorScanFailedFragment extends FeatureFragment implements RiskObserver {

    private ScanFailedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_scan_failed, container, false);
        SystemAdvisorRecyclerView list = view.findViewById(ViewIds.scan_failed_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setEmptyView(view.findViewById(ViewIds.scan_failed_empty));
        adapter = new ScanFailedAdapter(new ScanFailedItems(this, Collections.<Risk>emptyList()));
        list.setAdapter(adapter);
        view.findViewById(ViewIds.rescan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemAdvisorRisksFoundFragment.startScan(SystemAdvisorScanFailedFragment.this);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(getContext()).addRiskObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(getContext()).removeRiskObserver(this);
    }

    @Override
    public final void onRisksUpdated(Collection<Risk> risks) {
        adapter.updateState(new ScanFailedItems(this, risks));
    }
}
