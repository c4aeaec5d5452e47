package com.lanretro.feature.systemadvisor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Controller of the ignored risks list: the found risks the user chose to ignore.
 */
final class IgnoredRisksPresenter implements RiskObserver, RefreshListener {

    private final SystemAdvisorIgnoredRisksFragment fragment;
    private List<Risk> risks = new ArrayList<>();

    IgnoredRisksPresenter(SystemAdvisorIgnoredRisksFragment fragment) {
        this.fragment = fragment;
    }

    final void clearLoadCallback() {
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(fragment.getContext()).setRiskListCallback(null);
    }

    final void registerRiskListener() {
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(fragment.getContext()).addRiskObserver(this);
    }

    final void unregisterRiskListener() {
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(fragment.getContext()).removeRiskObserver(this);
    }

    final void registerIgnoreListener() {
        AdvisorServices.ensureInitialized();
        AdvisorServices.getIgnoreStateRepository(fragment.getContext()).addObserver(this);
    }

    final void unregisterIgnoreListener() {
        AdvisorServices.ensureInitialized();
        AdvisorServices.getIgnoreStateRepository(fragment.getContext()).removeObserver(this);
    }

    @Override
    public final void onRisksUpdated(Collection<Risk> riskCollection) {
        risks = new ArrayList<>(riskCollection);
        onRefresh();
    }

    @Override
    public final void onRefresh() {
        AdvisorServices.ensureInitialized();
        IgnoreStateRepository ignored = AdvisorServices.getIgnoreStateRepository(fragment.getContext());
        List<Risk> ignoredRisks = new ArrayList<>();
        for (Risk risk : risks) {
            if (risk.getStatus() == 1 && ignored.isIgnored(risk)) {
                ignoredRisks.add(risk);
            }
        }
        fragment.updateRisks(ignoredRisks);
    }
}
