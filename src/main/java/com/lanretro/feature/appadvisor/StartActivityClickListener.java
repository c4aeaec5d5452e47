/*
 * Click listener that starts a fixed intent from a fixed activity, both given by
 * AppAdvisorDashboardCardHelper when the listener is created; each click starts the same intent
 * again.
 */
package com.lanretro.feature.appadvisor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class StartActivityClickListener implements View.OnClickListener {
    final Activity activity;
    final Intent intent;
    final AppAdvisorDashboardCardHelper helper;

    StartActivityClickListener(AppAdvisorDashboardCardHelper outer, Activity activity, Intent intent) {
        this.helper = outer;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(this.intent);
    }
}
