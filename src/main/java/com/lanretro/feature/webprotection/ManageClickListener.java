/*
 * Opens WebProtectionActivity from the dashboard card, tagging the intent with the
 * "#DashboardCard" touch point.
 */
package com.lanretro.feature.webprotection;

import android.content.Intent;
import android.view.View;

final class ManageClickListener implements View.OnClickListener {

    ManageClickListener(WebProtectionDashboardCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(card.getActivity(), WebProtectionActivity.class);
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#DashboardCard");
        // If the activity is already in the task, the activities above it are finished instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        card.startActivity(intent);
    }

    private final WebProtectionDashboardCard card;
}
