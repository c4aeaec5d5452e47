package com.lanretro.feature.safesearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the recent searches when the history changes ("dm.intent.action.HISTORY_UPDATED").
 */
final class HistoryUpdateReceiver extends BroadcastReceiver {
    final SafeSearchResultActivity activity;

    HistoryUpdateReceiver(SafeSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadSubViews();
    }
}
