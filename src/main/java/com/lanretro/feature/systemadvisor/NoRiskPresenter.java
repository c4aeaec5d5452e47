package com.lanretro.feature.systemadvisor;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Controller for the NoRiskFragment.
 * <br/><br/>
 * {@link #onRisksUpdated(Collection)}  will be called whenever the risk list changes.
 */

public final class NoRiskPresenter implements RiskObserver {
    /**
     * The latest list of risks.
     */
    private List<Risk> risks;

    /**
     * The Fragment which this Presenter controls
     */
    private SystemAdvisorNoRiskFragment fragment;

    /**
     * Constructor
     * @param fragment - the NoRiskFragment
     */
    NoRiskPresenter(@NonNull SystemAdvisorNoRiskFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Receives the set of  {@link Risk}s and handles which should be shown/hidden on the
     * NoRiskFragment
     * @param riskCollection the Set of {@link Risk}s
     */
    @Override
    public final void onRisksUpdated(@NonNull Collection<Risk> riskCollection) {
        // Copied so handleRisks works on a list the caller cannot change afterwards.
        this.risks = new ArrayList<>(riskCollection);
        handleRisks();
    }

    /**
     * Register this object as an observer of the RiskManager's risk list update.
     */
    final void register(){
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(fragment.getContext()).addRiskObserver(this);
    }

    /**
     * Unregister this object as an observer of the RiskManager's risk list update.
     */
    final void unregister(){
        AdvisorServices.ensureInitialized();
        AdvisorServices.getRiskManager(fragment.getContext()).removeRiskObserver(this);
    }

    /**
     * Parses through risk set to determine if the fragment should show or hide elements
     */
    @SuppressLint("SwitchIntDef")
    private void handleRisks() {
        // Only status 3, not supported on this device, hides anything. Type 4 hides the detail
        // view, type 6 hides the footer, and other types are left alone.
        for (Risk risk : risks) {
            // status 3: not supported on this device
            if(risk.getStatus() == 3){
                switch (risk.getType()){
                    case 4:
                        fragment.hideDetailView();
                        break;
                    case 6:
                        fragment.hideFooterView();
                        break;

                }
            }
        }
    }
}
