/*
 * Removes one dashboard card by id when run. It does nothing once the fragment is inactive;
 * otherwise it drops the card from the pager adapter. If that empties the pager, it records the
 * current time in milliseconds and broadcasts the top-fragment update action that
 * DashboardUpdateReceiver handles.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Intent;

import com.lanretro.mobilesecurity.AppServices;

import java.util.Date;

final class CardRemovalTask implements Runnable {

    final DashboardCardsFragment fragment;

    final String cardId;

    CardRemovalTask(DashboardCardsFragment fragment, String cardId) {
        this.fragment = fragment;
        this.cardId = cardId;
    }

    @Override
    public final void run() {
        if (!fragment.isActive()) {
            return;
        }

        fragment.pagerAdapter.removeCard(cardId);
        // When no cards remain, notify the Dashboard to reload its top fragment
        if (fragment.pagerAdapter.getCount() == 0) {
            DashboardCardsFragment.lastCardsTime = new Date().getTime();
            Intent intent = new Intent("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_TOP_FRAGMENT");
            AppServices.getInstance();
            AppServices.createUtil(fragment.getContext())
                    .sendBroadcast(intent);
        }
    }
}
