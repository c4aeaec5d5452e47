/*
 * Calls refresh on the owning main fragment for each broadcast and ignores the intent's contents,
 * so the registered filter alone decides when the fragment refreshes.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that refreshes the main App Advisor fragment.
 */
final class MainUIAppAdvisorRefreshReceiver extends BroadcastReceiver {
    final MainUIAppAdvisorFragment fragment;

    MainUIAppAdvisorRefreshReceiver(MainUIAppAdvisorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }
}
