package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/**
 * Broadcast receiver that hands the activity's intent back to it when a valid broadcast arrives.
 */
final class GooglePlayDetailReceiver extends BroadcastReceiver {
    /**
     * Held for the receiver's lifetime; the receiver calls back into this activity on every
     * accepted broadcast.
     */
    final GooglePlayDetailActivity activity;

    GooglePlayDetailReceiver(GooglePlayDetailActivity owner) {
        activity = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast with no intent, no data URI or no action is dropped, and the activity is
        // never touched.
        if (intent == null || intent.getData() == null || intent.getAction() == null) {
            SymLogger.debug("GPDetailActivity", "Intent is empty");
            return;
        }
        activity.handleIntent(activity.getIntent());
    }
}
