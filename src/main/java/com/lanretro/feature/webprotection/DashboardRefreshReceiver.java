/*
 * Listens for the web protection UI-refresh action and asks the dashboard card to update its
 * action button, but only while the card is resumed; a null intent or any other action is ignored.
 */
package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class DashboardRefreshReceiver extends BroadcastReceiver {

    /**
     * Holds the card for as long as the receiver is alive.
     */
    DashboardRefreshReceiver(WebProtectionDashboardCard card) {
        this.card = card;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String exposedIntent = "intent.action.WEB_PROTECTION_UI_REFRESH";
            if (exposedIntent.equals(intent.getAction())) {
                SymLogger.debug(WebProtectionDashboardCard.TAG, "UI update broadcast received. ");
                // Only refresh while the card is resumed.
                if (card.isResumed()) {
                    card.updateActionButton();
                }
            }
        }
    }

    private final WebProtectionDashboardCard card;
}
