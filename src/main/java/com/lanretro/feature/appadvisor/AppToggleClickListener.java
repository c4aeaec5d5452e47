/*
 * Flips an app entry's trusted flag from its row's toggle button, but only when the matching
 * AppAdvisorUtils call succeeds. It then redraws the selected row and notifies the listener.
 */
package com.lanretro.feature.appadvisor;

import android.view.View;

final class AppToggleClickListener implements View.OnClickListener {
    final PrivacyAppAdapter adapter;
    final AppRiskEntry appInfo;

    AppToggleClickListener(PrivacyAppAdapter adapter, AppRiskEntry appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override public final void onClick(View v) {
        if (appInfo.trusted && AppAdvisorUtils.isPackageKnown(appInfo.packageName)) {
            appInfo.trusted = false;
            adapter.notifyItemChanged(adapter.selectedPosition);
            if (adapter.listener != null) {
                adapter.listener.onAppToggled(appInfo);
            }
        } else if (!appInfo.trusted && AppAdvisorUtils.trackPackage(adapter.context, appInfo.packageName)) {
            appInfo.trusted = true;
            adapter.notifyItemChanged(adapter.selectedPosition);
            if (adapter.listener != null) {
                adapter.listener.onAppToggled(appInfo);
            }
        }
    }
}
