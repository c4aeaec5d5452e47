/*
 * Click handler for a user app's uninstall button: it passes the package and the row's current
 * position to the adapter's listener, then sends a local broadcast.
 */
package com.lanretro.feature.appadvisor;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

final class AppUninstallClickListener implements View.OnClickListener {
    final PrivacyAppAdapter adapter;
    final AppRiskEntry appInfo;
    final AppViewHolder holder;

    AppUninstallClickListener(PrivacyAppAdapter adapter, AppRiskEntry appInfo, AppViewHolder holder) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        // The position is read at click time, so it reflects removals made since the row was
        // bound.
        adapter.listener.onAppUninstall(appInfo.packageName, holder.getAdapterPosition());
        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent("appadvisor.intent.action.privacy.risk.app.uninstall"));
    }
}
