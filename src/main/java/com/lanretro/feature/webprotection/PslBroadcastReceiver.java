/*
 * Forwards each received intent to the feature's handlePslEvent, but only while the feature's
 * mPSLBroadcastReceiver field is non-null, so deliveries after that field is cleared are dropped.
 */
package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

final class PslBroadcastReceiver extends BroadcastReceiver {

    PslBroadcastReceiver(WebProtectionFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        if (feature.mPSLBroadcastReceiver == null) {
            return;
        }
        feature.handlePslEvent(intent);
    }

    /* package */ final WebProtectionFeature feature;
}
