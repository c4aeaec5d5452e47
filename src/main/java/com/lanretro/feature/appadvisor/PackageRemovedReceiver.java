package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An uninstalled app leaves the dashboard card's app list. Written from its caller
 * ({@link AppAdvisorDashboardCardFragment}, which registers it for ACTION_PACKAGE_REMOVED).
 */
final class PackageRemovedReceiver extends BroadcastReceiver {
    final AppAdvisorDashboardCardFragment fragment;

    PackageRemovedReceiver(AppAdvisorDashboardCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && data != null) {
            fragment.refreshApps(data.getSchemeSpecificPart());
        }
    }
}
