/*
 * Forwards each change of the auto-scan switch to AppAdvisorFeature, looking the feature up
 * through the fragment's current context on every callback.
 */
package com.lanretro.feature.appadvisor;

import android.widget.CompoundButton;

import com.lanretro.featurelib.App;

final class AutoScanSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AppAdvisorSettingsFragment fragment;

    AutoScanSwitchListener(AppAdvisorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        App app = App.fromContext(fragment.getContext());
        AppAdvisorFeature feature = app.getFeature(AppAdvisorFeature.class);
        feature.setAutoScanUIEnable(isChecked);
    }
}
