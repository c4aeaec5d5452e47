package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that updates the help fragment while its receiver is registered.
 */
final class HelpUIAppAdvisorReceiver extends BroadcastReceiver {
    final HelpUIAppAdvisorFragment fragment;

    HelpUIAppAdvisorReceiver(HelpUIAppAdvisorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        // A null updateReceiver means the fragment has unregistered; late broadcasts are then
        // ignored.
        if (fragment.updateReceiver == null) {
            return;
        }
        fragment.updateVisibility();
    }
}
