/*
 * Handles a click on the App Advisor setup control. It records the aagp:setup analytics action,
 * tagged with the activity's label, then launches setup with the activity's trigger.
 */
package com.lanretro.feature.appadvisor;

import android.view.View;

final class SetupClickListener implements View.OnClickListener {
    final AppAdvisorForGooglePlayActivity activity;

    SetupClickListener(AppAdvisorForGooglePlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppAdvisorHelper.getInstance();
        AppAdvisorHelper.createAdobeTracker().addHashtag(this.activity.buildAnalyticsLabel()).trackAction("aagp:setup");
        this.activity.appAdvisorSetup.launchSetup(this.activity.trigger);
    }
}
