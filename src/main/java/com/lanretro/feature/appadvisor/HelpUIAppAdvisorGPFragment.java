/*
 * Builds a collapsible help entry for Google Play: clicking the header shows or hides the content
 * and restyles the title, check mark and background. A local broadcast receiver bound to this
 * fragment is registered for the advisor update action from view creation until view destruction.
 * The content text is filled in at runtime. Unlike a plain hidden check, the entry stays visible
 * when the feature is hidden, as long as the auto scan is good on the device.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;

/**
 * Expandable help entry for app advisor on Google Play.
 */
public class HelpUIAppAdvisorGPFragment extends FeatureFragment implements View.OnClickListener {
    BroadcastReceiver updateReceiver;
    private LinearLayout rootLayout;
    private TextView contentView;
    private CheckedTextView checkBox;

    /**
     * Created here and again in onCreateView when absent, since onDestroyView drops the receiver
     * after unregistering it.
     */
    public HelpUIAppAdvisorGPFragment() {
        this.updateReceiver = new HelpUIAppAdvisorGPReceiver(this);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
            .inflate(R.layout.fragment_app_advisor_help_ui_app_advisor_gp, container, false);

        rootLayout = (LinearLayout) view;
        rootLayout.setBackgroundResource(R.drawable.feature_background_selector_top);
        LinearLayout header = (LinearLayout) view.findViewById(R.id.gp_help_header);
        header.setOnClickListener(this);

        checkBox = (CheckedTextView) view.findViewById(R.id.gp_help_title);
        contentView = (TextView) view.findViewById(R.id.gp_help_content);
        // The help content is a format string that takes the Google Play name string as its
        // argument, so the name is inserted at runtime.
        contentView.setText(getResources().getString(R.string.app_advisor_google_play_help_content,
            getResources().getString(R.string.app_advisor_google_play_name)));

        // The field is null after a previous onDestroyView, so a rebuilt view gets a new receiver
        // before registering.
        if (updateReceiver == null) {
            updateReceiver = new HelpUIAppAdvisorGPReceiver(this);
        }
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver,
            new IntentFilter("action_app_advisor_udpate"));

        // Runs after rootLayout is assigned, because updateVisibility changes that view.
        updateVisibility();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the field after unregistering prevents a repeat unregister and signals
        // onCreateView to create a new receiver.
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // True when the content is visible. With content VISIBLE, a click hides it and sets the
        // hint colour, the checked mark and the top selector background. With content GONE, it
        // shows the content with grey text, the unchecked mark and the status background.
        boolean opened = contentView.getVisibility() != View.GONE;
        contentView.setVisibility(opened ? View.GONE : View.VISIBLE);

        checkBox.setTextColor(ContextCompat.
            getColor(getContext(), opened ? R.color.dashboard_hint_color
                : R.color.app_advisor_grey));

        checkBox.setCheckMarkDrawable(opened ? R.drawable.checked : R.drawable.unchecked);
        rootLayout.setBackgroundResource(
            opened ? R.drawable.feature_background_selector_top : R.drawable.feature_status_background);
    }

    final void updateVisibility() {
        if (shouldShowEntry()) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    @VisibleForTesting
    private boolean shouldShowEntry() {
        App featureService = App.fromContext(getContext());
        AppAdvisorFeature appAdvisorFeature = featureService.getFeature(AppAdvisorFeature.class);
        // For example, hidden=false shows the entry whatever the scan says; hidden=true with
        // good=true shows it; hidden=true with good=false hides it.
        return !appAdvisorFeature.isHidden() || appAdvisorFeature.isAutoScanGoodOnDevice();
    }
}
