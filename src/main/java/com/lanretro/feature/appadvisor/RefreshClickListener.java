/*
 * Refreshes the owning activity's UI each time the view is clicked.
 */
package com.lanretro.feature.appadvisor;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final AppAdvisorForGooglePlayActivity activity;

    RefreshClickListener(AppAdvisorForGooglePlayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.refreshUi();
    }
}
