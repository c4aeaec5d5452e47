/*
 * Opens AntiTheftMainUIActivity when the dashboard card is clicked.
 */
package com.lanretro.feature.antitheft;

import android.content.Intent;
import android.view.View;

final class DashboardCardClickListener implements View.OnClickListener
{
    final AntiTheftDashboardCard card;

    DashboardCardClickListener(AntiTheftDashboardCard card)
    {
        this.card = card;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(card.getActivity(), AntiTheftMainUIActivity.class);
        // The touch-point extra marks the dashboard card as where the screen was entered from.
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#DashboardCard");
        card.startActivity(intent);
    }
}
