package com.lanretro.feature.appadvisor;

import android.view.View;
import android.widget.CompoundButton;

import com.lanretro.featurelib.App;

/**
 * Stores the auto-scan UI switch state in the feature each time the user toggles it.
 */
final class AutoScanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppAdvisorForGooglePlayActivity activity;

    AutoScanCheckListener(AppAdvisorForGooglePlayActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        App.fromContext(this.activity.getApplicationContext()).getFeature(AppAdvisorFeature.class).setAutoScanUIEnable(isChecked);
        // Turning the switch off hides the auto-scan button; turning it back on
        // does not show it again here.
        if (!isChecked) {
            this.activity.autoScanButton.setVisibility(View.GONE);
        }
    }
}
