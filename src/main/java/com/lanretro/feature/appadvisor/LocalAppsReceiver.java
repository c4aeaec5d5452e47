package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that forwards received intents to the local apps activity.
 */
final class LocalAppsReceiver extends BroadcastReceiver {
    /**
     * Every received intent is passed on unchanged; the activity decides what to do with it.
     */
    final LocalAppsActivity activity;

    LocalAppsReceiver(LocalAppsActivity owner) {
        activity = owner;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        activity.handleIntent(intent);
    }
}
