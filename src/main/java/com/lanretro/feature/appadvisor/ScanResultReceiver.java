/*
 * Turns threat scanner broadcasts into app advisor actions, based on the state in the info bundle.
 * State 1 cancels notifications under id 2003. State 2 with license status 0 and a zero scan
 * status code does one of two things: scan type 0 passes the threat index to the feature, and
 * other types re-register the risk cards and reload the dashboard top card.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanretro.symlog.SymLogger;

final class ScanResultReceiver extends BroadcastReceiver {
    final AppAdvisorFeature feature;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        // Intents without the info bundle are logged and dropped.
        if (info == null) {
            SymLogger.debug("AppAdvisorFeature", "onReceive(): bundleExtra is null.");
            return;
        }
        int state = info.getInt("threatScanner.intent.extra.state");
        if (state == 1) {
            AppAdvisorHelper.getInstance().createPrivacyHelper(this.feature.mContext).cancelAllNotifications(2003);
        } else if (state == 2 && AppAdvisorHelper.getInstance().getAppAdvisorLicense(this.feature.mContext).getStatus() == 0) {
            int statusCode = info.getInt("threatScanner.intent.extra.param_scan_status_code");
            int scanType = info.getInt("threatScanner.intent.extra.scan_type");
            // A nonzero status code ends handling before any card or feature update.
            if (statusCode != 0) {
                return;
            }
            if (scanType == 0) {
                this.feature.onAppScanFinished(info.getInt("threatScanner.intent.extra.threat_index"));
                return;
            }
            this.feature.getDashboardTopCardHelper().registerRiskCards();
            this.feature.reloadDashboardTopCardInfo();
        }
    }

    ScanResultReceiver(AppAdvisorFeature feature) {
        this.feature = feature;
    }
}
