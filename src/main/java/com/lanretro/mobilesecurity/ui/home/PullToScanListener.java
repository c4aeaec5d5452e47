/*
 * Drives the dashboard's pull-to-scan gesture. While the user pulls, the header fades in with the
 * swipe progress. When the action triggers and no scan is running, it starts a quick threat scan
 * and sends an analytics event. If a scan is already running, the trigger does nothing.
 */
package com.lanretro.mobilesecurity.ui.home;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.threatscanner.ScanConfig;
import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.ui.view.SwipeActionLayout;
import com.lanretro.ui.view.SwipeActionListener;

final class PullToScanListener implements SwipeActionListener {
    PullToScanListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final void onSwipeProgress(SwipeActionLayout swipeActionLayout, float progress) {
        // Maps progress on a 0 to 100 scale to alpha on 0 to 1; for example, 50 gives an alpha of
        // 0.5.
        swipeActionLayout.getHeaderView().setAlpha(progress / 100.0f);
    }

    public final void onActionTriggered(SwipeActionLayout swipeActionLayout) {
        if (!DashboardFragment.isScanInProgress(this.fragment)) {
            // The scan is marked quick, and its checksum field carries the resource string
            // describing a user-run malware scan.
            ScanConfig scanConfig = new ScanConfigBuilder().withQuickScan(true).withChecksum(this.fragment.getActivity().getString(R.string.log_malware_scan_was_run_by_user)).build();
            AppServices.getInstance().getThreatScanner().startScan(scanConfig);
            new GoogleAnalyticsHelper();
            GoogleAnalyticsHelper.sendEvent("Dashboard", "Pull to Scan");
            AnalyticsProvider.getInstance();
        }
    }

    private final DashboardFragment fragment;
}
