/*
 * Shows an expandable help panel for the advisor and hides the whole panel when the license state
 * is 2. Header clicks go to HelpToggleClickListener. showCompliantState switches to the expanded
 * look with the detail text visible, and showNonCompliantState switches to the collapsed look with
 * the detail text gone.
 */
package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

public class SystemAdvisorHelpUIFragment extends FeatureFragment implements RiskStateListener {

    CheckedTextView checkView;
    TextView detailView;
    private LinearLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_system_advisor_help, container, false);
        LinearLayout header = view.findViewById(ViewIds.help_header);
        // The inflated root must be a LinearLayout, or this cast throws.
        rootLayout = (LinearLayout) view;
        checkView = view.findViewById(ViewIds.help_check);
        detailView = view.findViewById(ViewIds.help_detail);

        header.setOnClickListener(new HelpToggleClickListener(this));

        // Registering calls onStateChanged at once, which uses rootLayout, so it must follow the
        // assignments above. Removal happens in onDestroyView, so the observer lives exactly as
        // long as the views.
        AdvisorServices.ensureInitialized();
        AdvisorServices.getFeature(getContext()).registerFeatureStateObserver(this);
        return view;
    }

    final void showCompliantState() {
        detailView.setVisibility(View.VISIBLE);
        checkView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.help_title_expanded));
        checkView.setCheckMarkDrawable(DrawableRes.help_check_expanded);
        rootLayout.setBackgroundResource(DrawableRes.help_bg_expanded);
    }

    final void showNonCompliantState() {
        detailView.setVisibility(View.GONE);
        checkView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.help_title_collapsed));
        checkView.setCheckMarkDrawable(DrawableRes.help_check_collapsed);
        rootLayout.setBackgroundResource(DrawableRes.help_bg_collapsed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdvisorServices.ensureInitialized();
        AdvisorServices.getFeature(getContext()).unregisterFeatureStateObserver(this);
    }

    @Override
    public final void onStateChanged(int state) {
        // GONE lets the panel take no space in state 2; every other state shows it.
        rootLayout.setVisibility(
                state == 2 ? View.GONE : View.VISIBLE);
    }
}
