/*
 * Broadcast receiver for the dashboard fragment, ignored while the fragment is detached. The
 * top-fragment update action refreshes the swipe state and the top fragment, and the report-card
 * update action reloads the report cards; any other action does nothing.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DashboardUpdateReceiver extends BroadcastReceiver {

    final DashboardFragment fragment;

    DashboardUpdateReceiver(DashboardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!fragment.isAdded()) {
            return;
        }

        if ("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_TOP_FRAGMENT".equals(intent.getAction())) {
            fragment.frameContainer.onActionTaken();
            fragment.updateSwipeEnabled();
            fragment.refreshTopFragment();
        } else if ("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_REPORT_CARD".equals(intent.getAction())) {
            DashboardFragment.reloadReportCards(fragment, true);
        }
    }
}
