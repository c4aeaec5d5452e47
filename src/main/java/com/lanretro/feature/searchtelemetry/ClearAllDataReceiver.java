package com.lanretro.feature.searchtelemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Drops the counted searches when all app data is cleared.
 */
final class ClearAllDataReceiver extends BroadcastReceiver {
    final SearchTelemetryFeature feature;
    private final SearchTelemetryStore mStore;

    ClearAllDataReceiver(SearchTelemetryFeature feature, SearchTelemetryStore store) {
        this.feature = feature;
        mStore = store;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("psl.intent.action.CLEAR_ALL_DATA".equals(intent.getAction())) {
            mStore.clear();
        }
    }
}
