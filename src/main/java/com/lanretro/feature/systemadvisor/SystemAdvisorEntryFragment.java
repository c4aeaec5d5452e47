/*
 * Keeps a dashboard entry tile in step with the feature. While resumed, it observes license-state
 * changes and risk-list updates. Each risk update is tallied by severity into four counters. The
 * icon, text and text colour are redrawn through RiskDisplayInfo from those counters and the last
 * state. Counters and state persist across pause and resume, so each redraw mixes the newest value
 * of one with the last known value of the other.
 */
package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.SquareImageView;

import java.util.Collection;

public class SystemAdvisorEntryFragment extends FeatureFragment
        implements RiskObserver, RiskStateListener {

    // private for unit test
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    protected int featureStatus;

    /**
     * All four counts are replaced together after each risk update and stay zero until the first
     * update arrives.
     */
    protected int highRiskCount;
    protected int mediumRiskCount;
    protected int lowRiskCount;
    protected int ignoredRiskCount;

    private SquareImageView statusIcon;
    private TextView statusText;

    private static final String TAG = "SystemAdvisorEntryFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_system_advisor_entry, container, false);

        statusIcon = view.findViewById(ViewIds.entry_status_icon);
        statusText = view.findViewById(ViewIds.entry_status_text);

        view.setOnClickListener(new EntryFragmentClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AdvisorServices.ensureInitialized();
        // Registering calls onStateChanged at once with the current license status, which redraws
        // the tile. It therefore relies on statusIcon and statusText already being set in
        // onCreateView.
        AdvisorServices.getFeature(getContext()).registerFeatureStateObserver(this);
        AdvisorServices.ensureInitialized();
        AdvisorServices.getFeature(getContext()).getRepository().addRiskObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdvisorServices.ensureInitialized();
        // These calls undo both registrations from onResume, so neither callback reaches the tile
        // while the fragment is paused.
        AdvisorServices.getFeature(getContext()).unregisterFeatureStateObserver(this);
        AdvisorServices.ensureInitialized();
        AdvisorServices.getFeature(getContext()).getRepository().removeRiskObserver(this);
    }

    @Override
    public final void onStateChanged(int state) {
        SymLogger.debug(TAG, "Feature status has changed. New status: " + state);
        // The state is stored so later risk updates redraw with it and do not need to query the
        // license again.
        this.featureStatus = state;
        updateStatusView();
    }

    @Override
    public final void onRisksUpdated(Collection<Risk> risks) {
        SymLogger.debug(TAG, "Risk List has updated");

        AdvisorServices.ensureInitialized();
        final IgnoreStateRepository ignoreStateRepo =
                AdvisorServices.getIgnoreStateRepository(getContext());

        // Statuses 0 and 2 are never counted, and severity 1 also skips status 3. A counted risk
        // goes to ignored if the ignore repository marks it, otherwise to its severity bucket.
        // Example: a severity-2 risk with status 1 that is not ignored adds one to high, while a
        // severity-1 risk with status 3 adds nothing. Unknown severities fall to default and are
        // dropped.
        int high = 0;
        int medium = 0;
        int low = 0;
        int ignored = 0;
        for (Risk risk : risks) {
            // The severity comes from the registry entry for the risk's type, not from the risk
            // itself.
            RiskTypeEntry entry = new RiskTypeRegistry().getEntry(risk.getType());
            switch (entry.getSeverity()) {
                case 2:
                    if (risk.getStatus() != 0
                            && risk.getStatus() != 2) {
                        if (ignoreStateRepo.isIgnored(risk)) {
                            ignored++;
                        } else {
                            high++;
                        }
                    }
                    break;

                case 1:
                    if (risk.getStatus() != 0
                            && risk.getStatus() != 2
                            && risk.getStatus() != 3) {
                        if (ignoreStateRepo.isIgnored(risk)) {
                            ignored++;
                        } else {
                            medium++;
                        }
                    }
                    break;

                case 0:
                    if (risk.getStatus() != 0
                            && risk.getStatus() != 2) {
                        if (ignoreStateRepo.isIgnored(risk)) {
                            ignored++;
                        } else {
                            low++;
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // The fields are written only after the loop, so a redraw never sees partial counts.
        this.highRiskCount = high;
        this.mediumRiskCount = medium;
        this.lowRiskCount = low;
        this.ignoredRiskCount = ignored;

        updateStatusView();
    }

    /**
     * Uses getContext() to resolve the drawable and colour, so it needs the fragment to be
     * attached and its views to be created.
     */
    private void updateStatusView() {
        RiskDisplayInfo riskDisplayInfo = new RiskDisplayInfo(featureStatus,
                highRiskCount, mediumRiskCount, lowRiskCount, ignoredRiskCount);

        statusIcon.setImageDrawable(ContextCompat.getDrawable(
                getContext(), riskDisplayInfo.iconRes));
        statusText.setText(riskDisplayInfo.messageRes);
        statusText.setTextColor(ContextCompat.getColor(
                getContext(), riskDisplayInfo.colorRes));
    }
}
