package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

import java.util.Collection;

/**
 * The dashboard's report card line: how many risks the last scan found and are not ignored.
 */
public class SystemAdvisorReportCardFragment extends FeatureFragment implements RiskObserver {

    private TextView countView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_report_card, container, false);
        countView = view.findViewById(ViewIds.report_card_count);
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
        AdvisorServices.ensureInitialized();
        IgnoreStateRepository ignored = AdvisorServices.getIgnoreStateRepository(getContext());
        int count = 0;
        for (Risk risk : risks) {
            if (risk.getStatus() == 1 && !ignored.isIgnored(risk)) {
                count++;
            }
        }
        countView.setText(getResources().getQuantityString(PluralIds.risks_found, count, count));
    }
}
