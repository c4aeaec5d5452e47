/*
 * Builds a collapsible help entry: clicking the header shows or hides the content text and
 * restyles the title, check mark and background. The whole entry is shown or hidden by the app
 * advisor feature's hidden flag, and a local broadcast receiver bound to this fragment listens for
 * the advisor update action while the view exists.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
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
 * Expandable help entry for app advisor.
 */
public class HelpUIAppAdvisorFragment extends FeatureFragment
        implements View.OnClickListener {
    private LinearLayout rootLayout;
    private TextView contentView;
    private CheckedTextView checkBox;
    BroadcastReceiver updateReceiver;

    /**
     * The receiver is created here and again in onCreateView when absent, because onDestroyView
     * discards it after unregistering.
     */
    public HelpUIAppAdvisorFragment() {
        this.updateReceiver = new HelpUIAppAdvisorReceiver(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_app_advisor_help_ui_app_advisor, container, false);

        rootLayout = (LinearLayout) view;
        rootLayout.setBackgroundResource(R.drawable.feature_background_selector_top);
        LinearLayout header = (LinearLayout) view.findViewById(R.id.header);
        header.setOnClickListener(this);

        checkBox = (CheckedTextView) view.findViewById(R.id.help_title);
        contentView = (TextView) view.findViewById(R.id.help_content);

        // Covers a view rebuilt after onDestroyView nulled the field, so each created view
        // registers a fresh receiver.
        if (updateReceiver == null) {
            updateReceiver = new HelpUIAppAdvisorReceiver(this);
        }
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver,
            new IntentFilter("action_app_advisor_udpate"));

        // Must follow the rootLayout assignment above, since updateVisibility writes to that view.
        updateVisibility();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulling after unregistering prevents a second unregister and lets onCreateView build a
        // new receiver.
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // True when the content is shown now. With content VISIBLE, a click hides it and applies
        // the hint colour, the checked mark and the top selector background. With content GONE, it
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

    /**
     * Visible only when the feature is not hidden; package-visible so other code in this package
     * can re-apply it.
     */
    final void updateVisibility() {
        if (isFeatureHidden()) {
            rootLayout.setVisibility(View.GONE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isFeatureHidden() {
        App featureService = App.fromContext(getContext());
        AppAdvisorFeature appAdvisorFeature = featureService.getFeature(AppAdvisorFeature.class);
        return appAdvisorFeature.isHidden();
    }
}
