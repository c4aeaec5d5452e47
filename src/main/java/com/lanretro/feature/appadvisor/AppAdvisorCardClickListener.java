/*
 * Handles a tap on the threat landscape dashboard card by dismissing the card and then opening the
 * app advisor screen. The screen opens through a fragment intent built from the application
 * context and tagged with the card's touch point.
 */
package com.lanretro.feature.appadvisor;

import android.content.Intent;
import android.view.View;

import com.lanretro.featurelib.App;

final class AppAdvisorCardClickListener implements View.OnClickListener {
    final ThreatLandscapeDashboardCard card;

    AppAdvisorCardClickListener(ThreatLandscapeDashboardCard outer) {
        this.card = outer;
    }

    @Override
    public final void onClick(View v) {
        this.card.dismissCard(false);
        // No new instance is made if the target is already on top.
        this.card.startActivity(App.fromContext(this.card.getContext().getApplicationContext()).createFragmentIntent("#DashboardCard #AppAdvisor #ThreatLandscape").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
