package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The anti-theft status changed: the entry tile reads it again.
 */
final class StatusBroadcastReceiver extends BroadcastReceiver {
    final AntiTheftFragment fragment;

    StatusBroadcastReceiver(AntiTheftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.updateView();
    }
}
