/*
 * Refreshes the Google Play advisor activity's UI whenever this receiver gets a broadcast; the
 * intent's action and extras are not checked.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActivityRefreshReceiver extends BroadcastReceiver {
    final AppAdvisorForGooglePlayActivity activity;

    ActivityRefreshReceiver(AppAdvisorForGooglePlayActivity outer) {
        this.activity = outer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.refreshUi();
    }
}
