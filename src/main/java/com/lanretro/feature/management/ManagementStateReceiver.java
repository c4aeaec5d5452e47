package com.lanretro.feature.management;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The feature's receiver of binding, sign-in, data clearing and node change broadcasts (written
 * from its caller): each goes to the feature's processEvents.
 */
final class ManagementStateReceiver extends BroadcastReceiver {
    private final ManagementFeature feature;

    ManagementStateReceiver(ManagementFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        feature.processEvents(context, intent);
    }
}
