/*
 * Refreshes the app list of the dashboard card fragment when the threat scanner broadcasts state
 * 6, unless a scan is still running at that moment. A missing info bundle or any other state does
 * nothing.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanretro.feature.threatscanner.ThreatConstants;

final class ThreatScanStateReceiver extends BroadcastReceiver {
    final AppAdvisorDashboardCardFragment fragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (info != null && info.getInt("threatScanner.intent.extra.state") == 6) {
            AppAdvisorHelper.getInstance();
            if (AppAdvisorHelper.getThreatScanner().getScanState() != ThreatConstants.ThreatScannerState.SCANNING) {
                this.fragment.refreshApps(null);
            }
        }
    }

    ThreatScanStateReceiver(AppAdvisorDashboardCardFragment fragment) {
        this.fragment = fragment;
    }
}
