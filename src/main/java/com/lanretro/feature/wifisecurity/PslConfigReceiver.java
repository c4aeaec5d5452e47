package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands PSL feature configuration broadcasts to the feature.
 */
final class PslConfigReceiver extends BroadcastReceiver {
    final WifiSecurityFeature feature;

    PslConfigReceiver(WifiSecurityFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        feature.handlePslEvent(intent);
    }
}
