/*
 * Opens WifiSecurityMainActivity when the dashboard top card is clicked.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Intent;
import android.view.View;

final class DashboardCardClickListener
    implements android.view.View.OnClickListener
{
    final WifiSecurityDashboardTopCard card;

    DashboardCardClickListener(WifiSecurityDashboardTopCard card)
    {
        this.card = card;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(card.getActivity(), WifiSecurityMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the back stack and finishes the
        // activities above it, rather than stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        card.startActivity(intent);
    }
}
