package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that forwards received intents to the main App Advisor fragment.
 */
final class MainUIAppAdvisorReceiver extends BroadcastReceiver {
    final MainUIAppAdvisorFragment fragment;

    MainUIAppAdvisorReceiver(MainUIAppAdvisorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        // Every intent is forwarded unchanged; filtering is left to the fragment.
        fragment.handleIntent(intent);
    }
}
