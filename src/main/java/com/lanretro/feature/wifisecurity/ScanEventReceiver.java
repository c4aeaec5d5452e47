package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the fragment when a scan has ended or the feature status changed, so it shows the latest
 * result.
 */
final class ScanEventReceiver extends BroadcastReceiver {
    final WifiStatusAwareBaseFragment fragment;

    ScanEventReceiver(WifiStatusAwareBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.scanReceiver == null || !fragment.isAdded()) {
            return;
        }
        if ("WifiScanEnd".equals(intent.getAction())
                || WifiSecurityFeature.INTENT_ACTION_FEATURE_STATUS_CHANGED.equals(intent.getAction())) {
            fragment.onScanResultAvailable();
        }
    }
}
