package com.lanretro.mobilesecurity.liveupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands live-update status broadcasts to the dashboard's progress circle.
 */
final class FragmentStatusReceiver extends BroadcastReceiver {
    final LiveUpdateProgressFragment fragment;

    FragmentStatusReceiver(LiveUpdateProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.handleStatusIntent(intent);
    }
}
