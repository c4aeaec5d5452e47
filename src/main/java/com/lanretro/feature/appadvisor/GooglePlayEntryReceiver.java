/*
 * Refreshes the owning entry fragment on every broadcast it receives, without looking at the
 * intent, so the filter it is registered with alone decides what triggers a refresh.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that refreshes the Google Play entry fragment.
 */
final class GooglePlayEntryReceiver extends BroadcastReceiver {
    final GooglePlayEntryFragment fragment;

    GooglePlayEntryReceiver(GooglePlayEntryFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refreshState();
    }
}
