/*
 * Shows the app advisor part of a settings screen. The whole view is hidden when the feature is
 * hidden or auto-scan is not suitable on the device; otherwise it shows an auto-scan switch if the
 * accessibility service is set up, or a setup button if it is not. refreshView re-reads
 * AppAdvisorFeature each time and runs after view creation and on every resume. A receiver for
 * action_app_advisor_udpate is registered in onCreateView and removed in onDestroyView, which ties
 * it to the view's lifetime.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;

public class AppAdvisorSettingsFragment extends FeatureFragment {
    private View rootView;
    private SwitchCompat autoScanSwitch;
    private Button setupButton;
    /**
     * Constructed with this fragment and registered only while the view exists, between
     * onCreateView and onDestroyView.
     */
    private BroadcastReceiver updateReceiver = new SettingsChangeReceiver(this);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.app_advisor_settings_fragment, viewGroup, false);
        this.autoScanSwitch = (SwitchCompat) this.rootView.findViewById(R.id.settings_auto_scan);
        this.setupButton = (Button) this.rootView.findViewById(R.id.settings_setup);
        this.autoScanSwitch.setOnCheckedChangeListener(new AutoScanSwitchListener(this));
        this.setupButton.setOnClickListener(new TutorialClickListener(this));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.updateReceiver, new IntentFilter("action_app_advisor_udpate"));
        // refreshView dereferences rootView and both widgets, so it can run only after they are
        // found above.
        refreshView();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.updateReceiver);
    }

    private boolean isAccessibilitySetUp() {
        return App.fromContext(getContext()).getFeature(AppAdvisorFeature.class).isAcceessibilityServiceSetup();
    }

    private boolean isHiddenOrUnsafe() {
        AppAdvisorFeature appAdvisorFeature = App.fromContext(getContext()).getFeature(AppAdvisorFeature.class);
        // True when the feature is hidden or auto-scan is not good on the device; either one alone
        // hides the whole view.
        return appAdvisorFeature.isHidden() || !appAdvisorFeature.isAutoScanGoodOnDevice();
    }

    private boolean isAutoScanActive() {
        AppAdvisorFeature appAdvisorFeature = App.fromContext(getContext()).getFeature(AppAdvisorFeature.class);
        return appAdvisorFeature.isEnabled() && appAdvisorFeature.isAutoScanGoodOnDevice();
    }

    private boolean isAutoScanUiOn() {
        AppAdvisorFeature appAdvisorFeature = App.fromContext(getContext()).getFeature(AppAdvisorFeature.class);
        // The switch is checked only when the feature is enabled and its auto-scan UI flag is on.
        return appAdvisorFeature.isEnabled() && appAdvisorFeature.isAutoScanUIEnable();
    }

    protected final void refreshView() {
        if (isHiddenOrUnsafe()) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        this.rootView.setVisibility(View.VISIBLE);
        if (isAccessibilitySetUp()) {
            this.autoScanSwitch.setVisibility(View.VISIBLE);
            this.setupButton.setVisibility(View.GONE);
            this.autoScanSwitch.setChecked(isAutoScanUiOn());
        } else {
            this.autoScanSwitch.setVisibility(View.GONE);
            this.setupButton.setVisibility(View.VISIBLE);
        }
        // Both widgets are enabled only when the feature is enabled and auto-scan is good on the
        // device. For example, with accessibility set up but the feature disabled, the switch is
        // shown unchecked and disabled.
        boolean isAutoScanActive = isAutoScanActive();
        this.autoScanSwitch.setEnabled(isAutoScanActive);
        this.setupButton.setEnabled(isAutoScanActive);
    }
}
