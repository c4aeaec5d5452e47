package com.lanretro.mynorton.internal.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the other-apps list from the current feature snapshot when an app is added or removed.
 */
final class MoreNortonPackageReceiver extends BroadcastReceiver {
    final MoreNortonFragment$PackageChangeListener listener;

    MoreNortonPackageReceiver(MoreNortonFragment$PackageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MoreNortonFragment fragment = listener.fragment;
        new MoreNortonAppsObserver(fragment).onChanged(DashboardSections.getViewModel(fragment).getClientState().getValue());
    }
}
