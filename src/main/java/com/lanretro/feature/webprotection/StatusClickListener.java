/*
 * On a tap on the dashboard card's status, asks App (from the card's application context) for a
 * fragment intent for the "#WebProtection #DashboardCard" touch point and starts it.
 */
package com.lanretro.feature.webprotection;

import android.content.Intent;
import android.view.View;

import com.lanretro.featurelib.App;

final class StatusClickListener implements View.OnClickListener {

    StatusClickListener(WebProtectionDashboardCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        final String touchPoint = "#WebProtection #DashboardCard";
        final Intent intent = App.fromContext(card.getContext().getApplicationContext()).
                createFragmentIntent(touchPoint);
        // setFlags replaces any flags createFragmentIntent put on the intent, leaving only
        // SINGLE_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        card.startActivity(intent);
    }

    private final WebProtectionDashboardCard card;
}
