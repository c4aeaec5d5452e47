/*
 * Opens a fragment screen built by the App found from the view's application context. It passes a
 * touch point string that names the dashboard card as the source.
 */
package com.lanretro.feature.callblocking;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanretro.featurelib.App;

final class SpamFraudHelpClickListener implements View.OnClickListener {
    final SpamAndFraudDashboardCard card;

    SpamFraudHelpClickListener(SpamAndFraudDashboardCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext().getApplicationContext();
        App app = App.fromContext(context);
        Intent intent = app.createFragmentIntent("#CallBlocking #SpamFraud #DashboardCard");
        // setFlags replaces every flag already on the intent with SINGLE_TOP only, so an instance
        // already on top is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        card.startActivity(intent);
    }
}
