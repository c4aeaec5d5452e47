/*
 * Opens SpamAndFraudActivity from the dashboard card and marks the launch with the "#SpamFraud
 * #DashboardCard" touch point.
 */
package com.lanretro.feature.callblocking;

import android.content.Intent;
import android.view.View;

final class SpamFraudCardClickListener implements View.OnClickListener {
    final SpamAndFraudDashboardCard card;

    SpamFraudCardClickListener(SpamAndFraudDashboardCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(card.getActivity(), SpamAndFraudActivity.class);
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#SpamFraud #DashboardCard");
        // CLEAR_TOP removes any activities above an existing SpamAndFraudActivity in the task
        // rather than stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        card.startActivity(intent);
    }
}
