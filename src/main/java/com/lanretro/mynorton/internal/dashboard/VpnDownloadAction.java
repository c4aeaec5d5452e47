/*
 * Download action for the VPN feature that shows the download icon. When executed, it logs the
 * action and starts the activity for the intent that the factory's createPlayStoreIntent builds
 * from the VPN app's package name.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Intent;
import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

final class VpnDownloadAction extends DashboardFeatureAction {
    final DashboardActionFactory factory;

    VpnDownloadAction(DashboardActionFactory factory) {
        super(factory);
        this.factory = factory;
    }

    @Override
    int getIconRes() {
        return DrawableIds.actionDownload;
    }

    @Override
    void execute(View view) {
        MyNortonLog.logMessage("FeatureActionFactory", "Feature: VPN, Action: Download, is executed");
        Intent intent = factory.createPlayStoreIntent("com.lanretro.securewifi");
        // This starts from the clicked view's context; if nothing handles the intent, Android
        // throws ActivityNotFoundException.
        view.getContext().startActivity(intent);
    }

    @Override
    int getTitleRes() {
        return 0;
    }
}
