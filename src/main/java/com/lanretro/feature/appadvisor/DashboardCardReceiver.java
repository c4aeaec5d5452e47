/*
 * Re-renders a dashboard card with a fresh setup bundle when its broadcast arrives, but only when
 * the fragment's arguments mark it as the setup card.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class DashboardCardReceiver extends BroadcastReceiver {
    final AppAdvisorDashboardCardFragment fragment;

    DashboardCardReceiver(AppAdvisorDashboardCardFragment f) {
        fragment = f;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other card type ignores the broadcast entirely.
        if (fragment.getCardType(fragment.getArguments()) == AppAdvisorDashboardCardHelper.CardType.SETUP) {
            fragment.renderCard((List) null, fragment.cardHelper.createSetupBundle());
        }
    }
}
