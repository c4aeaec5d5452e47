/*
 * Refreshes the report card fragment when a scan starts or ends, the feature status changes, or
 * the suppressed warning list is updated.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReportCardScanReceiver extends BroadcastReceiver
{
    final WiFiSecurityReportCardFragment owner;

    ReportCardScanReceiver(WiFiSecurityReportCardFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Ignored once the fragment has cleared its scanReceiver field or is no longer added, so
        // refresh never runs on a detached fragment.
        if(owner.scanReceiver == null || !owner.isAdded())
            return;
        if("WifiScanStart".equals(intent.getAction()) || "WifiScanEnd".equals(intent.getAction()) || "wifisecurity.intent.action.FEATURE_STATUS_CHANGED".equals(intent.getAction()) || "UpdateSuppressedWarningWifiList".equals(intent.getAction()))
            owner.refresh();
    }
}
