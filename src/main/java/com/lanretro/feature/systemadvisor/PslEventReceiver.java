package com.lanretro.feature.systemadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands PSL's config change and clear-all-data broadcasts to the feature.
 */
final class PslEventReceiver extends BroadcastReceiver {
    final SystemAdvisorFeature feature;

    PslEventReceiver(SystemAdvisorFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        feature.handlePSLEvent(context, intent);
    }
}
