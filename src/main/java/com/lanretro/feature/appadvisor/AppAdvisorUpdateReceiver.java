/*
 * Listens for the app advisor update broadcast for a privacy detail report screen. When the action
 * matches, it closes the screen if the feature is hidden or disabled, and otherwise sets the
 * screen's title back to the privacy report title.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.featurelib.App;

final class AppAdvisorUpdateReceiver
        extends BroadcastReceiver {
    final PrivacyDetailReportActivity activity;

    AppAdvisorUpdateReceiver(PrivacyDetailReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("action_app_advisor_udpate".equals(intent.getAction())) {
            AppAdvisorFeature appAdvisorFeature = App.fromContext(activity.getApplicationContext())
                .getFeature(AppAdvisorFeature.class);
            // Hidden wins even when the feature is enabled, so only a visible, enabled feature
            // keeps the screen open.
            if (appAdvisorFeature.isHidden() || !appAdvisorFeature.isEnabled()) {
                activity.finish();
            } else {
                if (appAdvisorFeature.isEnabled()) {
                    activity.setTitleText(activity.getString(R.string.privacy_report_title));
                }
            }
        }
    }
}
