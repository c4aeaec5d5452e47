/*
 * Routes broadcasts to the privacy report card fragment: threat scanner state changes go to its
 * static handler, and app advisor update actions make it refresh.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PrivacyReportReceiver extends BroadcastReceiver {
    final PrivacyReportCardFragment fragment;

    PrivacyReportReceiver(PrivacyReportCardFragment f) {
        fragment = f;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        // Broadcasts are dropped once the fragment's receiver field is cleared or the fragment is
        // not added, so neither handler runs against a detached fragment.
        if (fragment.receiver == null || !fragment.isAdded()) {
            return;
        }
        String action = intent.getAction();
        if ("threatScanner.intent.action.threat_scanner_state_changed".equals(action)) {
            PrivacyReportCardFragment.onThreatScannerIntent(fragment, intent);
        } else if ("action_app_advisor_udpate".equals(action)) {
            fragment.refresh();
        }
    }
}
