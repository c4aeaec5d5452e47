package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that updates the Google Play help fragment while its receiver is registered.
 */
final class HelpUIAppAdvisorGPReceiver extends BroadcastReceiver {
    final HelpUIAppAdvisorGPFragment fragment;

    HelpUIAppAdvisorGPReceiver(HelpUIAppAdvisorGPFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        // A null updateReceiver means the fragment has unregistered, so a broadcast arriving
        // afterwards is ignored.
        if (fragment.updateReceiver == null) {
            return;
        }
        fragment.updateVisibility();
    }
}
