/*
 * Reacts to feature-config broadcasts by rebuilding the pager tabs at once. While the adapter is
 * paused, it only sets the dirty flag, so updateCards rebuilds later.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FeatureConfigReceiver extends BroadcastReceiver {
    FeatureConfigReceiver(MainPagerAdapter mainPagerAdapter) {
        this.adapter = mainPagerAdapter;
    }

    public final void onReceive(Context context, Intent intent) {
        if (this.adapter.paused) {
            this.adapter.dirty = true;
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    private final MainPagerAdapter adapter;
}
