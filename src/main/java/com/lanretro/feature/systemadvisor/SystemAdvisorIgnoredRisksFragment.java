/*
 * Lists ignored risks in a RecyclerView using an adapter obtained from AdvisorServices.
 * IgnoredRisksPresenter, created in onCreate with this fragment, listens for risk and ignore
 * changes only while the fragment is resumed, and updateRisks passes each new list into the
 * adapter.
 */
package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.FeatureFragment;

import java.util.List;

public class SystemAdvisorIgnoredRisksFragment extends FeatureFragment {

    private RiskListAdapter adapter;
    private IgnoredRisksPresenter ignoredRisksObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ignoredRisksObserver = new IgnoredRisksPresenter(this);
        AdvisorServices.ensureInitialized();
        adapter = AdvisorServices.getIgnoredRisksAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_ignored_risks, container, false);
        RecyclerView cardsList = rootView.findViewById(ViewIds.ignored_risks_list);
        cardsList.setLayoutManager(new LinearLayoutManager(getContext()));
        cardsList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, before onResume registers the listeners again.
        ignoredRisksObserver.clearLoadCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removals in onPause, so no updates reach the adapter while the fragment
        // is in the background.
        ignoredRisksObserver.registerRiskListener();
        ignoredRisksObserver.registerIgnoreListener();
    }

    @Override public void onPause() {
        super.onPause();
        ignoredRisksObserver.unregisterRiskListener();
        ignoredRisksObserver.unregisterIgnoreListener();
    }

    public final void updateRisks(List<Risk> risks) {
        adapter.setRisks(risks, false);
    }
}
