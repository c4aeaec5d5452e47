package com.lanretro.feature.management;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The feature's receiver of threat scanner, web protection and live update events (written from
 * its caller): each goes to the feature's processEvents.
 */
final class ThreatEventReceiver extends BroadcastReceiver {
    private final ManagementFeature feature;

    ThreatEventReceiver(ManagementFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        feature.processEvents(context, intent);
    }
}
