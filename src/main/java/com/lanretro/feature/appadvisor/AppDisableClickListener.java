/*
 * Click handler for a system app's row button: it reports a disable request for the entry's
 * package to the adapter's listener, then sends a local broadcast.
 */
package com.lanretro.feature.appadvisor;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

final class AppDisableClickListener implements View.OnClickListener {
    final PrivacyAppAdapter adapter;
    final AppRiskEntry appInfo;

    AppDisableClickListener(PrivacyAppAdapter adapter, AppRiskEntry appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override public final void onClick(View v) {
        // The listener is not null-checked here, so the adapter must hold one.
        adapter.listener.onAppDisable(appInfo.packageName, adapter.context);
        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent("appadvisor.intent.action.privacy.risk.app.disable"));
    }
}
