package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the threat scanner's state broadcasts to an app's result screen, which reloads the app
 * once a scan has finished.
 */
final class ThreatScannerReceiver extends BroadcastReceiver {
    final AppResultsFragment fragment;

    ThreatScannerReceiver(AppResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppResultsFragment.onThreatScannerChanged(fragment, intent);
    }
}
