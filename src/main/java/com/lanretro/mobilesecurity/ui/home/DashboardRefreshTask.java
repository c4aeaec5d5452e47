/*
 * Runnable that signals the dashboard's frame container and refreshes the report cards, but only
 * while the fragment is attached.
 */
package com.lanretro.mobilesecurity.ui.home;

final class DashboardRefreshTask implements Runnable {

    final DashboardFragment fragment;

    DashboardRefreshTask(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.frameContainer.onActionTaken();
        fragment.refreshReportCards(true);
    }
}
