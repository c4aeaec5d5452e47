package com.lanretro.feature.appadvisor;

import android.content.Intent;
import android.view.View;

final class GooglePlayCardClickListener implements View.OnClickListener {
    final ThreatLandscapeDashboardCard card;

    GooglePlayCardClickListener(ThreatLandscapeDashboardCard outer) {
        this.card = outer;
    }

    @Override
    public final void onClick(View v) {
        // The card is dismissed before the new screen opens.
        this.card.dismissCard(false);
        Intent intent = new Intent(this.card.getActivity(), AppAdvisorForGooglePlayActivity.class);
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#DashboardCard #AAGP #ThreatLandscape");
        // An existing instance of the activity is reused and the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.card.startActivity(intent);
    }
}
