package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.FeatureFragment;

import java.util.List;

/**
 * The risks found, each with its fix and ignore buttons, a link to the ignored ones and a rescan
 * button.
 */
public class SystemAdvisorRisksFoundFragment extends FeatureFragment {

    private RisksFoundPresenter presenter;
    private final RiskListAdapter adapter = new RiskListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RisksFoundPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_risks_found, container, false);
        RecyclerView list = view.findViewById(ViewIds.risks_found_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        view.findViewById(ViewIds.rescan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.notifyFragment();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.registerObservers();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unregisterObservers();
    }

    final void updateRisks(List<Risk> risks, boolean showFooter) {
        adapter.setRisks(risks, showFooter);
    }

    /**
     * Starts a scan and has the main screen show it.
     */
    final void onScanRequested() {
        startScan(this);
    }

    static void startScan(FeatureFragment fragment) {
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskRepository(fragment.getContext()).scanRisks(null);
        if (fragment.getActivity() instanceof OnScanInitiatedListener) {
            ((OnScanInitiatedListener) fragment.getActivity()).onScanInitiated();
        }
    }
}
